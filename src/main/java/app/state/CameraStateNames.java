package app.state;

import android.content.Context;

import app.render.RenderContext;
import common.LazyValue;

/**
 * Makes the render context of the filter thumbnails.
 */
public final class CameraStateNames implements LazyValue.ValueFactory<RenderContext, Context> {

    @Override
    public RenderContext create(Context context) {
        return new RenderContext("FilterThumbnail");
    }
}

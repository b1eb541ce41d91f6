package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * Accepts every input and wraps a non-null Drawable in a GenericDrawableResource; a null input
 * yields null instead of a resource.
 */
public final class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new GenericDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        // No type or option check happens here, so any source offered is claimed.
        return true;
    }
}

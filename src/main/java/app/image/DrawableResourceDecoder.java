package app.image;

import android.graphics.drawable.Drawable;

import engine.DecodedResource;

import load.DecodeOptions;
import load.Decoder;

public final class DrawableResourceDecoder implements Decoder {
    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new GenericDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        // Claims every input; decode deals with null.
        return true;
    }
}

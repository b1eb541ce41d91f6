package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The watermark's name for resources.ResourceBitmapLoader, which it hands on to.
 */
public final class ResourceBitmapLoader {
    private ResourceBitmapLoader() {
    }

    public static Drawable load(Context context, int drawableRes) {
        return resources.ResourceBitmapLoader.load(context, drawableRes);
    }
}

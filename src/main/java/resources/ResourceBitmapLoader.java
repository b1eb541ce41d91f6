/*
 * Static helper that loads a drawable resource through AppCompatResources, so vector drawables
 * load as well.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource, vectors included (AppCompatResources.getDrawable).
 */
public final class ResourceBitmapLoader {
    /**
     * Private so the class is never instantiated.
     */
    private ResourceBitmapLoader() {
    }

    public static Drawable load(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}

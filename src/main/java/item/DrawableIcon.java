/*
 * Gives an entry a picture it already holds as a Drawable object, set straight onto the ImageView
 * whenever the entry is bound.
 */
package item;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.view.ViewBinder;

/**
 * An entry picture from a drawable.
 */
public final class DrawableIcon implements ViewBinder {
    public final Drawable drawable;

    public DrawableIcon(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void bindView(ImageView view) {
        view.setImageDrawable(drawable);
    }
}

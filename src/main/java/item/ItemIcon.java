package item;

import android.widget.ImageView;

import app.view.ViewBinder;

/**
 * An entry picture from a drawable resource.
 */
public final class ItemIcon implements ViewBinder {
    public final int resId;

    public ItemIcon(int resId) {
        this.resId = resId;
    }

    @Override
    public void bindView(ImageView view) {
        view.setImageResource(resId);
    }
}

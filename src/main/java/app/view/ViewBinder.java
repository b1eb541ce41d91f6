package app.view;

import android.widget.ImageView;

/**
 * Puts an item's picture into an image view.
 */
public interface ViewBinder {
    void bindView(ImageView view);
}

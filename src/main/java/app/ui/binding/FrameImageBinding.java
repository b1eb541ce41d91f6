package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds a FrameLayout root and its single image, both set once.
 */
public final class FrameImageBinding {
    public final AppCompatImageView itemImg;

    public final FrameLayout root;

    public FrameImageBinding(FrameLayout root, AppCompatImageView image) {
        this.root = root;
        this.itemImg = image;
    }
}

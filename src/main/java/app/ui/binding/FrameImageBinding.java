package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds a FrameLayout root and its single image, both set once.
 */
public final class FrameImageBinding {
    public final AppCompatImageView image;

    public final FrameLayout root;

    // The same views under the names that their screen reads (its layout ids).
    public final AppCompatImageView itemImg;
    public FrameImageBinding(FrameLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
        this.itemImg = image;
    }
}

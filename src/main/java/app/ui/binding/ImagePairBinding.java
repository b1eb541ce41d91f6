package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds two images. Unlike most bindings here, it keeps no root view.
 */
public final class ImagePairBinding {
    public final AppCompatImageView firstImage;

    public final ImageView secondImage;

    // The same views under the names that their screen reads (its layout ids).
    public final AppCompatImageView itemImg;
    public final ImageView itemOriginImg;
    public ImagePairBinding(AppCompatImageView firstImage, ImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.itemImg = firstImage;
        this.itemOriginImg = secondImage;
    }

}

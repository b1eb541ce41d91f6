package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds two images. Unlike most bindings here, it keeps no root view.
 */
public final class ImagePairBinding {
    public final AppCompatImageView itemImg;

    public final ImageView itemOriginImg;

    public ImagePairBinding(AppCompatImageView firstImage, ImageView secondImage) {
        this.itemImg = firstImage;
        this.itemOriginImg = secondImage;
    }

}

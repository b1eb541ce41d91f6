/*
 * Holds a crop layout's FrameLayout root, its CropMaskView, a plain ImageView and a PhotoView as
 * final fields; HomeBinding receives an instance as an argument and exposes it under two names.
 */
package toon;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;

public final class CropBinding {
    public final CropMaskView maskView;

    public final ImageView image;

    public final PhotoView photoView;

    public final FrameLayout root;

    public CropBinding(FrameLayout root, CropMaskView maskView, ImageView image, PhotoView photoView) {
        this.root = root;
        this.maskView = maskView;
        this.image = image;
        this.photoView = photoView;
    }

}

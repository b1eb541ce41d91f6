package itembinding;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.y_2;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Holds the views of the gallery's camera cell (cf_pick_item_camera): the live preview and the
 * image laid over it, which stands for the cell in transitions.
 */
public final class CameraFragmentState {
    public final ConstraintLayout root;

    public final PreviewView previewView;

    public final ImageView previewImage;

    public CameraFragmentState(ConstraintLayout root, PreviewView previewView, ImageView previewImage) {
        this.root = root;
        this.previewView = previewView;
        this.previewImage = previewImage;
    }

    public static CameraFragmentState bind(View root) {
        int id = R.id.preview_view;
        PreviewView previewView = y_2.q(root, id);
        if (previewView != null) {
            id = R.id.cf_item_image;
            ImageView previewImage = y_2.q(root, id);
            if (previewImage != null) {
                return new CameraFragmentState((ConstraintLayout) root, previewView, previewImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}

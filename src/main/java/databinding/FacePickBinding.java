/*
 * Builds the face choice page's binding: inflate inflates cf_fragment_pick_face unattached, then
 * looks up image and button_layer through y_2.q in that order. It returns the binding only when
 * both come back non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.y_2;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Holds the views of the face choice page (cf_fragment_pick_face). The image fills the root, and
 * the face buttons go into buttonLayer, which lies over it.
 */
public final class FacePickBinding {
    public final FrameLayout root;

    public final ImageView image;

    public final FrameLayout buttonLayer;

    public FacePickBinding(FrameLayout root, ImageView image, FrameLayout buttonLayer) {
        this.root = root;
        this.image = image;
        this.buttonLayer = buttonLayer;
    }

    public static FacePickBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.cf_fragment_pick_face, parent, false);
        int id = R.id.image;
        ImageView image = y_2.q(root, id);
        if (image != null) {
            // id is moved on before each lookup so the single throw below names the view that
            // failed: R.id.image if the first lookup is null, and R.id.button_layer if only the
            // second one is.
            id = R.id.button_layer;
            FrameLayout buttonLayer = y_2.q(root, id);
            if (buttonLayer != null) {
                return new FacePickBinding((FrameLayout) root, image, buttonLayer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}

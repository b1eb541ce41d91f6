/*
 * Wraps a strip item view that is already inflated, checking that its image and label children are
 * there before any caller touches them.
 */
package itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.y_2;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Binding of one strip item (cf_layout_bottom_entry_default): an image and its label.
 */
public final class StyleImageHolder {
    public final View root;

    public final ImageView image;

    public final TextView label;

    public StyleImageHolder(View root, ImageView image, TextView label) {
        this.root = root;
        this.image = image;
        this.label = label;
    }

    public static StyleImageHolder bind(View rootView) {
        // id tracks the view being checked, so the message names the image when it is missing and
        // the label otherwise.
        int id = R.id.image;
        ImageView image = y_2.q(rootView, id);
        if (image != null) {
            id = R.id.label;
            TextView label = y_2.q(rootView, id);
            if (label != null) {
                // Unlike the inflate bindings, the root stays a plain View, so there is no cast
                // here that could fail.
                return new StyleImageHolder(rootView, image, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

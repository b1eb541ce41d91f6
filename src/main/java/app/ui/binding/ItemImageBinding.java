/*
 * Binds a LinearLayout item root to the PhotoView under R.ToonIds.item_img, either through the
 * constructor or through the bind factory.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.y_2;

import toon.R;
import com.github.chrisbanes.ljphotoview.PhotoView;

public final class ItemImageBinding {
    public final PhotoView itemImage;

    public final LinearLayout rootView;

    public ItemImageBinding(LinearLayout rootView, PhotoView itemImage) {
        this.rootView = rootView;
        this.itemImage = itemImage;
    }

    public static ItemImageBinding bind(View rootView) {
        PhotoView itemImage = (PhotoView)y_2.q(rootView, R.ToonIds.item_img);
        // A null result for item_img stops binding with a NullPointerException whose message ends
        // with that id's resource name.
        if (itemImage == null) {
            String missingId = rootView.getResources().getResourceName(R.ToonIds.item_img);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
        // fails here with a ClassCastException.
        return new ItemImageBinding((LinearLayout) rootView, itemImage);
    }
}

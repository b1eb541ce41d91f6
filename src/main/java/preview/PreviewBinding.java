package preview;

import android.view.View;
import android.widget.ImageView;

import itemview.StyleImageHolder;

/**
 * The history strip's item binding (cf_layout_bottom_entry_default); only its image is used.
 */
public final class PreviewBinding {
    public final ImageView image;

    public PreviewBinding(ImageView image) {
        this.image = image;
    }

    public static PreviewBinding bind(View rootView) {
        return new PreviewBinding(StyleImageHolder.bind(rootView).image);
    }
}

package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_pick_photo (the older picker host): the loading mask with its text and
 * the button that switches between camera and gallery.
 */
public final class FragmentPickPhotoBinding {
    public final CoordinatorLayout root;
    public final FrameLayout loadingMask;
    public final TextView loadingText;
    public final FloatingActionButton switchButton;

    public FragmentPickPhotoBinding(CoordinatorLayout root, FrameLayout loadingMask, TextView loadingText,
            FloatingActionButton switchButton) {
        this.root = root;
        this.loadingMask = loadingMask;
        this.loadingText = loadingText;
        this.switchButton = switchButton;
    }
}

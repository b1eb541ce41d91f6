package androidx.fragment.app;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_pick_photo (the older picker host, app.camera.PickPhotoFragment), which
 * R8 moved under this minified name: f the root, g the loading mask, h its text, i the button that
 * switches between camera and gallery.
 */
public final class i0_2 {
    public final CoordinatorLayout f;
    public final FrameLayout g;
    public final TextView h;
    public final FloatingActionButton i;
    /** The same button as i, under the name app.profile.listeners.MultiClickListener reads. */
    public final FloatingActionButton switchButton;

    public i0_2(CoordinatorLayout f, FrameLayout g, TextView h, FloatingActionButton i) {
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.switchButton = i;
    }
}

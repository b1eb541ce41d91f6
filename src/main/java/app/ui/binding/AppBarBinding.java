/*
 * Holds one screen's coordinator root and its toolbar as final references, set once by the
 * constructor, with no view lookup of its own.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding {
    public final MaterialToolbar toolbar;

    public final CoordinatorLayout root;

    public AppBarBinding(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

}

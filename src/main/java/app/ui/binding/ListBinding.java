/*
 * Keeps a list screen's RecyclerView and toolbar as final fields set once by the constructor; a
 * caller that needs the root must hold it itself.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListBinding {
    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    // The root layout is accepted but not kept.
    public ListBinding(CoordinatorLayout rootView, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}

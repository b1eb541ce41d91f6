/*
 * Groups the results grid's views: three shape buttons, the compare button, their toggle group, a
 * nested BannerBinding, the list and the toolbar. The constructor stores each argument once, then
 * stores two of them again under second names.
 */
package databinding;

import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.BannerBinding;

/**
 * Holds the views of the results grid (fragment_pr_list_preview), all set once.
 */
public final class PrListPreviewBinding {
    public final CoordinatorLayout root;

    public final Button btnShapeOrigin;

    public final Button btnShapeRound;

    public final Button btnShapeSquare;

    public final FloatingActionButton fabCompare;

    public final MaterialButtonToggleGroup fabShapeToggle;

    /**
     * Holds another binding object rather than a single view.
     */
    public final BannerBinding includeBanner;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    // The same views under the names that the grid's observers read.
    public final FloatingActionButton pressIndicator;
    public final MaterialButtonToggleGroup toggleGroup;

    public PrListPreviewBinding(CoordinatorLayout root, Button btnShapeOrigin, Button btnShapeRound, Button btnShapeSquare, FloatingActionButton fabCompare, MaterialButtonToggleGroup fabShapeToggle, BannerBinding includeBanner, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.btnShapeOrigin = btnShapeOrigin;
        this.btnShapeRound = btnShapeRound;
        this.btnShapeSquare = btnShapeSquare;
        this.fabCompare = fabCompare;
        this.fabShapeToggle = fabShapeToggle;
        this.includeBanner = includeBanner;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // pressIndicator and toggleGroup are the same objects as fabCompare and fabShapeToggle,
        // not copies, so a listener or state set through either name applies to the one view.
        this.pressIndicator = fabCompare;
        this.toggleGroup = fabShapeToggle;
    }
}

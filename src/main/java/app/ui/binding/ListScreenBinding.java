/*
 * Gathers the buttons, toggle group, banner binding, list, toolbar and pager of one screen into
 * final fields set once by the constructor. Each view is stored under a positional name and again
 * under a screen name, and fab0 a third time for the compare observer. All names of one view hold
 * the same object.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.listeners.KeyValuePair;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListScreenBinding {
    /**
     * button0 to button2 become btnShapeOrigin, btnShapeRound and btnShapeSquare in that order,
     * and fab0 to fab2 become fabCompare, fabEdit and fabSave, so swapping constructor arguments
     * swaps those roles.
     */
    public final Button button0;

    public final Button button1;

    public final Button button2;

    public final FloatingActionButton fab0;

    public final FloatingActionButton fab1;

    public final FloatingActionButton fab2;

    public final MaterialButtonToggleGroup toggleGroup;

    public final KeyValuePair pairBinding;

    /**
     * recyclerView and toolbar get no screen name and are reached only under these names.
     */
    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    public final CoordinatorLayout root;

    // The same views under the names that their screen reads (its layout ids).
    public final Button btnShapeOrigin;
    public final Button btnShapeRound;
    public final Button btnShapeSquare;
    public final FloatingActionButton fabCompare;
    public final FloatingActionButton fabEdit;
    public final FloatingActionButton fabSave;
    public final MaterialButtonToggleGroup fabShapeToggle;
    public final KeyValuePair includeBanner;
    /**
     * viewpager differs from viewPager only in letter case and holds the same ViewPager2.
     */
    public final ViewPager2 viewpager;
    // The compare button again, under the name the compare observer reads.
    public final FloatingActionButton toggleView;
    public ListScreenBinding(CoordinatorLayout root, Button button0, Button button1, Button button2, FloatingActionButton fab0, FloatingActionButton fab1, FloatingActionButton fab2, MaterialButtonToggleGroup toggleGroup, KeyValuePair pairBinding, RecyclerView recyclerView, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.fab0 = fab0;
        this.fab1 = fab1;
        this.fab2 = fab2;
        this.toggleGroup = toggleGroup;
        this.pairBinding = pairBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.btnShapeOrigin = button0;
        this.btnShapeRound = button1;
        this.btnShapeSquare = button2;
        this.fabCompare = fab0;
        this.fabEdit = fab1;
        this.fabSave = fab2;
        this.fabShapeToggle = toggleGroup;
        this.includeBanner = pairBinding;
        this.viewpager = viewPager;
        // fab0, fabCompare and toggleView are one FloatingActionButton, so a click listener set
        // through any of them replaces one set through the others.
        this.toggleView = fab0;
    }

}

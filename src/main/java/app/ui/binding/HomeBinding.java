package app.ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import editor.BgControlsBinding;
import editor.EditorLayoutBinding;
import toon.CropBinding;
import toon.ToonPageProvider;
import toon.ToonSeekBinding;

/**
 * Holds the views and nested bindings of the home layout. All fields are final and assigned once,
 * so no view can be swapped after construction.
 */
public final class HomeBinding {
    public final Button button0;

    public final Button button1;

    public final Button button2;

    public final FloatingActionButton fab0;

    public final FloatingActionButton fab1;

    public final FloatingActionButton fab2;

    public final CropBinding cropBinding;

    public final LinearLayoutCompat controlsLayout0;

    public final ToonSeekBinding seekBinding0;

    public final LinearLayoutCompat controlsLayout1;

    public final ToonSeekBinding seekBinding1;

    public final BgControlsBinding bgControlsBinding;

    public final ToonPageProvider toonPageProvider;

    public final EditorLayoutBinding editorLayoutBinding;

    public final PhotoView photoView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final MaterialToolbar toolbar;

    public final RelativeLayout container;

    public final CoordinatorLayout root;

    /**
     * Parameters are positional, and several share a type: three Buttons, three
     * FloatingActionButtons, two LinearLayoutCompat and two ToonSeekBinding values. Swapping two
     * of the same type still compiles but binds the wrong view.
     */
    public HomeBinding(CoordinatorLayout root, Button button0, Button button1, Button button2, FloatingActionButton fab0, FloatingActionButton fab1, FloatingActionButton fab2, CropBinding cropBinding, LinearLayoutCompat controlsLayout0, ToonSeekBinding seekBinding0, LinearLayoutCompat controlsLayout1, ToonSeekBinding seekBinding1, BgControlsBinding bgControlsBinding, ToonPageProvider toonPageProvider, EditorLayoutBinding editorLayoutBinding, PhotoView photoView, TabLayout tabLayout, ViewPager2 viewPager, MaterialToolbar toolbar, RelativeLayout container) {
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.fab0 = fab0;
        this.fab1 = fab1;
        this.fab2 = fab2;
        // Nested bindings are kept whole, and their own views are reached through them.
        this.cropBinding = cropBinding;
        this.controlsLayout0 = controlsLayout0;
        this.seekBinding0 = seekBinding0;
        this.controlsLayout1 = controlsLayout1;
        this.seekBinding1 = seekBinding1;
        this.bgControlsBinding = bgControlsBinding;
        this.toonPageProvider = toonPageProvider;
        this.editorLayoutBinding = editorLayoutBinding;
        this.photoView = photoView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.container = container;
    }

}

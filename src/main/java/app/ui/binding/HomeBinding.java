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

import controlbinding.BgControlsBinding;
import controlbinding.EditorLayoutBinding;
import toon.CropBinding;
import toon.ToonPageProvider;
import toon.ToonSeekBinding;

/**
 * Holds the views and nested bindings of the home layout. All fields are final and assigned once,
 * so no view can be swapped after construction.
 */
public final class HomeBinding {
    public final Button btnBgLayout;

    public final Button btnEditBgMask;

    public final Button btnEditCrop;

    public final FloatingActionButton fabApply;

    public final FloatingActionButton fabOrigin;

    public final FloatingActionButton fabSave;

    public final CropBinding prBgControlsCanvas;

    public final LinearLayoutCompat prBtnGroup;

    public final ToonSeekBinding prBtnGroupAdjust;

    public final LinearLayoutCompat prBtnGroupBg;

    public final ToonSeekBinding prBtnGroupFilter;

    public final BgControlsBinding prCropControls;

    public final ToonPageProvider prCropControlsCanvas;

    public final EditorLayoutBinding prMaskControls;

    public final PhotoView prPhotoView;

    public final TabLayout prTab;

    public final ViewPager2 prViewPager;

    public final MaterialToolbar toolbar;

    public final RelativeLayout uiMask;

    public final CoordinatorLayout root;

    /**
     * Parameters are positional, and several share a type: three Buttons, three
     * FloatingActionButtons, two LinearLayoutCompat and two ToonSeekBinding values. Swapping two
     * of the same type still compiles but binds the wrong view.
     */
    public HomeBinding(CoordinatorLayout root, Button button0, Button button1, Button button2, FloatingActionButton fab0, FloatingActionButton fab1, FloatingActionButton fab2, CropBinding cropBinding, LinearLayoutCompat controlsLayout0, ToonSeekBinding seekBinding0, LinearLayoutCompat controlsLayout1, ToonSeekBinding seekBinding1, BgControlsBinding bgControlsBinding, ToonPageProvider toonPageProvider, EditorLayoutBinding editorLayoutBinding, PhotoView photoView, TabLayout tabLayout, ViewPager2 viewPager, MaterialToolbar toolbar, RelativeLayout container) {
        this.root = root;
        this.btnBgLayout = button0;
        this.btnEditBgMask = button1;
        this.btnEditCrop = button2;
        this.fabApply = fab0;
        this.fabOrigin = fab1;
        this.fabSave = fab2;
        // Nested bindings are kept whole, and their own views are reached through them.
        this.prBgControlsCanvas = cropBinding;
        this.prBtnGroup = controlsLayout0;
        this.prBtnGroupAdjust = seekBinding0;
        this.prBtnGroupBg = controlsLayout1;
        this.prBtnGroupFilter = seekBinding1;
        this.prCropControls = bgControlsBinding;
        this.prCropControlsCanvas = toonPageProvider;
        this.prMaskControls = editorLayoutBinding;
        this.prPhotoView = photoView;
        this.prTab = tabLayout;
        this.prViewPager = viewPager;
        this.toolbar = toolbar;
        this.uiMask = container;
    }

}

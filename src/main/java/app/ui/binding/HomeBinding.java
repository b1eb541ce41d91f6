/*
 * Gathers the views and nested bindings of one editing screen into final fields, each set once by
 * the constructor from its arguments. Every argument is stored twice, under a positional name such
 * as button0 or fab2 and under a screen name, and button0 and button1 are stored a third time for
 * the background observer. All names of one view hold the same object, so the argument order in
 * the constructor call decides which view each name reaches.
 */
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

public final class HomeBinding {
    /**
     * button0 to button2 and fab0 to fab2 follow the constructor's argument order only; the screen
     * names below say which role each number plays.
     */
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

    // The same views under the names that their screen reads (its layout ids).
    public final Button btnBgLayout;
    public final Button btnEditBgMask;
    public final Button btnEditCrop;
    public final FloatingActionButton fabApply;
    public final FloatingActionButton fabOrigin;
    public final FloatingActionButton fabSave;
    /**
     * Each pr alias holds whatever argument the constructor assigns to it: prBgControlsCanvas is
     * the CropBinding, prCropControls the BgControlsBinding, prCropControlsCanvas the
     * ToonPageProvider and prMaskControls the EditorLayoutBinding, so go by those types and not by
     * the alias names.
     */
    public final CropBinding prBgControlsCanvas;
    public final LinearLayoutCompat prBtnGroup;
    /**
     * prBtnGroupAdjust is seekBinding0 and prBtnGroupFilter is seekBinding1, both ToonSeekBinding,
     * while prBtnGroup and prBtnGroupBg are the two LinearLayoutCompat groups.
     */
    public final ToonSeekBinding prBtnGroupAdjust;
    public final LinearLayoutCompat prBtnGroupBg;
    public final ToonSeekBinding prBtnGroupFilter;
    public final BgControlsBinding prCropControls;
    public final ToonPageProvider prCropControlsCanvas;
    public final EditorLayoutBinding prMaskControls;
    public final PhotoView prPhotoView;
    public final TabLayout prTab;
    public final ViewPager2 prViewPager;
    public final RelativeLayout uiMask;
    // The background buttons again, under the names that the background observer reads.
    public final Button backgroundEdit;
    public final Button backgroundReset;
    /**
     * root has no second name, and container is reachable only as container or uiMask.
     */
    public HomeBinding(CoordinatorLayout root, Button button0, Button button1, Button button2, FloatingActionButton fab0, FloatingActionButton fab1, FloatingActionButton fab2, CropBinding cropBinding, LinearLayoutCompat controlsLayout0, ToonSeekBinding seekBinding0, LinearLayoutCompat controlsLayout1, ToonSeekBinding seekBinding1, BgControlsBinding bgControlsBinding, ToonPageProvider toonPageProvider, EditorLayoutBinding editorLayoutBinding, PhotoView photoView, TabLayout tabLayout, ViewPager2 viewPager, MaterialToolbar toolbar, RelativeLayout container) {
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.fab0 = fab0;
        this.fab1 = fab1;
        this.fab2 = fab2;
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
        // The aliases copy references, not views, so a listener or visibility change made through
        // fab0 is also seen through fabApply.
        this.btnBgLayout = button0;
        this.btnEditBgMask = button1;
        this.btnEditCrop = button2;
        this.fabApply = fab0;
        this.fabOrigin = fab1;
        this.fabSave = fab2;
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
        this.uiMask = container;
        // btnBgLayout and backgroundEdit are the same Button as button0, and btnEditBgMask and
        // backgroundReset are the same as button1, so setting a click listener through one name
        // replaces the one set through another.
        this.backgroundEdit = button0;
        this.backgroundReset = button1;
    }

}

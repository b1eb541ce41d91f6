package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the views of the photo-picker screen (fragment_first), all set once.
 */
public final class FragmentFirstBinding {
    public final CoordinatorLayout root;

    public final AppBarLayout appbarLayout;

    public final CollapsingToolbarLayout collapseLayout;

    public final ExtendedFloatingActionButton fabAlbum;

    public final ImageView imgSplash;

    /** Covers the screen while a deferred step waits for the app bar to collapse. */
    public final View mask;

    public final MaterialToolbar toolbar;

    // The same views under the names that the picker's listeners read.
    public final AppBarLayout appBarLayout, appBar;
    public final ExtendedFloatingActionButton fab, galleryPanel;
    public final View progressView;

    public FragmentFirstBinding(CoordinatorLayout root, AppBarLayout appbarLayout, CollapsingToolbarLayout collapseLayout, ExtendedFloatingActionButton fabAlbum, ImageView imgSplash, View mask, MaterialToolbar toolbar) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.collapseLayout = collapseLayout;
        this.fabAlbum = fabAlbum;
        this.imgSplash = imgSplash;
        this.mask = mask;
        this.toolbar = toolbar;
        this.appBarLayout = appbarLayout;
        this.appBar = appbarLayout;
        this.fab = fabAlbum;
        this.galleryPanel = fabAlbum;
        this.progressView = mask;
    }
}

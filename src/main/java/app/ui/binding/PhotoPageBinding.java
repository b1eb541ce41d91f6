package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

import toon.ToonPageProvider;

/**
 * Holds the views of one photo page. Every field is final and set once here, so the binding never
 * changes after construction.
 */
public final class PhotoPageBinding {
    public final Button backButton;

    public final ImageView photoFrame;

    public final ToonPageProvider maskBinding;

    public final PhotoView photoView;

    public final CoordinatorLayout rootView;

    public final MaterialToolbar toolbar;

    /** The root again, under the name the crop screen returns it by. */
    public final CoordinatorLayout toolbarRoot;

    /** The photo view and the crop frame (the mask page's root) under the names the crop callbacks read. */
    public final PhotoView imagePreview;

    public final View cropFrame;

    /**
     * Arguments are stored exactly as given, and none is checked for null.
     */
    public PhotoPageBinding(CoordinatorLayout rootView, Button backButton, ImageView photoFrame, ToonPageProvider maskBinding, PhotoView photoView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.photoFrame = photoFrame;
        this.maskBinding = maskBinding;
        this.photoView = photoView;
        this.toolbar = toolbar;
        this.toolbarRoot = rootView;
        this.imagePreview = photoView;
        this.cropFrame = (View) maskBinding.contextProvider;
    }

}

/*
 * Builds the camera page's binding: inflate inflates cf_fragment_camera, runs y_2.q on the root
 * for each of seven ids, and stops with a NullPointerException at the first null result. Otherwise
 * it casts each result into the matching constructor parameter. The id array and the indices in
 * the constructor call are paired only by position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.activity.y_2;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

/**
 * Holds the views of the camera page (cf_fragment_camera), all set once.
 */
public final class EditorLayoutBinding {
    public final ConstraintLayout root;

    public final PreviewView previewView;

    /** Shown while the camera permission is missing. */
    public final View permissionHint;

    /** Asks for the camera permission again. */
    public final Button captureButton;

    /** Covers the preview until the shared element has arrived. */
    public final View placeholder;

    /** Switches between the front and the back lens. */
    public final ImageButton backButton;

    public final ImageButton galleryButton;

    public final CFCirlcleEraseImageButton shutterButton;

    public EditorLayoutBinding(ConstraintLayout root, PreviewView previewView, View permissionHint, Button captureButton, View placeholder, ImageButton backButton, ImageButton galleryButton, CFCirlcleEraseImageButton shutterButton) {
        this.root = root;
        this.previewView = previewView;
        this.permissionHint = permissionHint;
        this.captureButton = captureButton;
        this.placeholder = placeholder;
        this.backButton = backButton;
        this.galleryButton = galleryButton;
        this.shutterButton = shutterButton;
    }

    public static EditorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot returns the root unattached, with parent used only for
        // its layout parameters.
        View root = inflater.inflate(R.layout.cf_fragment_camera, parent, false);
        // This order fixes views[i]: views[4] is back_button and becomes backButton, and views[6]
        // is shutter_button, cast to CFCirlcleEraseImageButton. Moving an id without moving its
        // index below puts a view in the wrong field or throws ClassCastException.
        int[] ids = {R.id.preview_view, R.id.permission_hint, R.id.capture_button, R.id.placeholder, R.id.back_button, R.id.gallery_button, R.id.shutter_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = y_2.q(root, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its full resource name, so the message
                // says which view the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new EditorLayoutBinding((ConstraintLayout) root, (PreviewView) views[0], views[1], (Button) views[2], views[3], (ImageButton) views[4], (ImageButton) views[5], (CFCirlcleEraseImageButton) views[6]);
    }
}

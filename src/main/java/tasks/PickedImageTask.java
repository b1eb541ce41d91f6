/*
 * Runnable that stores the arguments of a deferred picked-image step and carries out the step its
 * kind selects when run. Kind 1 passes the fragment, navigation controller, fragment manager and
 * image uri to FirstFragment.callSuperOnImagePicked, and any other kind does nothing.
 */
package tasks;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.valtelin.client.cartoon.profile.FirstFragment;

/**
 * The picked-image step that FirstFragment defers until its header has collapsed. Kind 1 hands the
 * image to the picker base class.
 */
public final class PickedImageTask implements Runnable {
    public final FirstFragment fragment;
    public final NavController controller;
    public final FragmentManager fragmentManager;
    public final Uri uri;
    public final int kind;

    /**
     * The arguments are only stored here. They are read when run() executes, which can be later
     * than construction.
     */
    public PickedImageTask(FirstFragment fragment, NavController controller, FragmentManager fragmentManager, Uri uri, int kind) {
        this.fragment = fragment;
        this.controller = controller;
        this.fragmentManager = fragmentManager;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                FirstFragment.callSuperOnImagePicked(fragment, controller, fragmentManager, uri);
                break;
            default:
                break;
        }
    }
}

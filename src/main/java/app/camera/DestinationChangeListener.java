/*
 * Keeps the model's imageUri state string in step with the navigation graph: camera and gallery
 * destinations set STATE_CAMERA or STATE_GALLERY and clear the fragment's navigating flag, the
 * pick-face destination sets STATE_PICK_FACE only, and any other destination changes nothing.
 */
package app.camera;

import android.util.Log;

import com.valtelin.client.cartoon.profile.cn.R;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final AbstractPickPhotoFragment fragment;

    public DestinationChangeListener(AbstractPickPhotoFragment abstractPickPhotoFragment) {
        this.fragment = abstractPickPhotoFragment;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Log.d("AbsPickPhotoFragment2", "onDestinationChange " + destination);
        int i = destination.getId();
        if (i == R.id.CameraFragment) {
            this.fragment.model.imageUri.setValue("STATE_CAMERA");
        } else if (i == R.id.PickMediaFragment) {
            this.fragment.model.imageUri.setValue("STATE_GALLERY");
        } else {
            if (i == R.id.PickFaceFragment) {
                this.fragment.model.imageUri.setValue("STATE_PICK_FACE");
            }
            // Pick-face and any other destination return before the reset below, so navigating
            // keeps its value for them.
            return;
        }
        this.fragment.navigating = false;
    }
}

package app.camera;

import android.util.Log;

import com.valtelin.client.cartoon.profile.cn.R;

import navigation.Destination;
import navigation.Router;

public final class DestinationChangeListener implements Router.DestinationListener {
    public final AbstractPickPhotoFragment fragment;

    public DestinationChangeListener(AbstractPickPhotoFragment abstractPickPhotoFragment) {
        this.fragment = abstractPickPhotoFragment;
    }

    @Override
    public final void onDestinationChanged(Destination destination) {
        Log.d("AbsPickPhotoFragment2", "onDestinationChange " + destination);
        // Camera and gallery set their state and clear navigating. Pick-face only sets its state.
        // Any other destination changes nothing.
        int i = destination.id;
        if (i == R.id.CameraFragment) {
            this.fragment.model.imageUri.k("STATE_CAMERA");
        } else if (i == R.id.PickMediaFragment) {
            this.fragment.model.imageUri.k("STATE_GALLERY");
        } else {
            if (i == R.id.PickFaceFragment) {
                this.fragment.model.imageUri.k("STATE_PICK_FACE");
            }
            return;
        }
        this.fragment.navigating = false;
    }
}

package app.camera;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer {
    public final AbstractPickPhotoFragment fragment;

    public LoadingStateObserver(AbstractPickPhotoFragment abstractPickPhotoFragment) {
        this.fragment = abstractPickPhotoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean value = ((Boolean) obj).booleanValue();
        AbstractPickPhotoFragment abstractPickPhotoFragment = this.fragment;
        // On true, opens the camera and resets cropping to false so the next true is seen as a new
        // event.
        if (value) {
            abstractPickPhotoFragment.navigateToCamera();
            abstractPickPhotoFragment.model.cropping.setValue(Boolean.FALSE);
        }
    }
}

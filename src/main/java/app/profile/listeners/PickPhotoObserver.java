/*
 * Observer that switches on kind; each branch acts only on a true flag. Kind 0 starts
 * PrEditorFragment's crop model with the fragment's worker handler, main handler and result
 * callback, then sets pendingRequest to false. Any other kind reads the saved image uri, passes it
 * to the pick-photo fragment's onImageResult and then clears the loading state.
 */
package app.profile.listeners;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.camera.AbstractPickPhotoFragment;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class PickPhotoObserver implements Observer {
    public final int kind;
    public final Fragment target;

    public PickPhotoObserver(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                PrEditorFragment prEditorFragment = (PrEditorFragment) target;
                Boolean crop = (Boolean) o;
                if (crop) {
                    prEditorFragment.
                            cropModel.
                            start(prEditorFragment.workerHandler, prEditorFragment.mainHandler, prEditorFragment.resultCallback);
                    final Boolean finished = Boolean.FALSE;
                    // pendingRequest is set to false right after start. Another true value is
                    // needed before the crop model is started again.
                    prEditorFragment.cropModel.pendingRequest.setValue(finished);
                }
                return;
            }
            default: {
                AbstractPickPhotoFragment fragment = (AbstractPickPhotoFragment) target;
                Boolean loading = (Boolean) o;
                if (loading) {
                    // The uri comes from saved state, not from the observed value. If the key was
                    // never set, onImageResult receives whatever that LiveData holds, which may be
                    // null.
                    final Uri uri = (Uri) fragment.model.savedState.getLiveData("PickPhotoModel.KEY_URI_IMAGE").getValue();
                    fragment.onImageResult(fragment.getNavController(), fragment.getParentFragmentManager(), uri);
                    // Loading is cleared only after onImageResult returns.
                    fragment.model.setLoading(false);
                }
            }
        }
    }
}

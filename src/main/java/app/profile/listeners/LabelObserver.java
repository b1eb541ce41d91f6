/*
 * Observer for pick-photo fragments, chosen by kind. Kind 0 writes a bucket name onto
 * FirstFragment's album button. Any other kind acts on a true flag by leaving the picker: it goes
 * to the gallery destination if the flow started from the camera, or navigates up otherwise, and
 * then writes false to the model's cancelled LiveData.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.camera.AbstractPickPhotoFragment;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class LabelObserver implements Observer {
    public final AbstractPickPhotoFragment target;
    public final int kind;

    public LabelObserver(AbstractPickPhotoFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                FirstFragment fragment = (FirstFragment) target;
                String name = (String) o;
                Log.d("FirstFragment", "bucketName: " + name + " " + fragment + " fab:" + fragment.binding.fab);
                // The button is looked up in the root view by R.id.fab_album. binding.fab is only
                // logged, never changed.
                ExtendedFloatingActionButton fab = fragment.binding.root.findViewById(R.id.fab_album);
                Log.d("FirstFragment", "fab:" + fab);
                fab.setText(name);
                return;
            }
            default: {
                Boolean loading = (Boolean) o;
                if (loading) {
                    // The saved-state flag defaults to FALSE, so a missing key leads to
                    // navigateUp.
                    boolean fromCamera = (Boolean) target.model.
                            savedState.
                            getLiveData("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).
                            getValue();
                    if (fromCamera) {
                        target.getNavController().navigate(R.id.dg_action_gallery, target.getGalleryBundle(), null, null);
                    } else {
                        target.getNavController().navigateUp();
                    }
                    // cancelled gets false only after navigation has been issued. Only a true
                    // value acts in this branch, so a false value reaching it does nothing.
                    final Boolean finished = Boolean.FALSE;
                    target.model.cancelled.setValue(finished);
                }
            }
        }
    }
}

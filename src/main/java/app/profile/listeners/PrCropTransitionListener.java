/*
 * Reveals the crop frame when the crop screen's transition ends and moves its presenter to
 * "STATE_EDIT_CROP", reaching the fragment through the held CropBitmapCallback.
 */
package app.profile.listeners;

import android.util.Log;
import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class PrCropTransitionListener extends TransitionListenerAdapter {

    public final CropBitmapCallback cropFragment;

    public PrCropTransitionListener(CropBitmapCallback cropBitmapCallback) {
        super();
        cropFragment = cropBitmapCallback;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        CropBitmapCallback cropCallback = this.cropFragment;
        // The frame is made visible before the state change, so the edit-crop state starts with
        // the frame already on screen.
        cropCallback.fragment.binding.cropFrame.setVisibility(View.VISIBLE);
        Log.d("PrCropFragment", "ontransitionEnd");
        cropCallback.fragment.presenter.transitionTo("STATE_EDIT_CROP");
    }
}

package androidx.appcompat.widget;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.BuyProFragmentPlanCallback;
import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrCropFragment;

import app.profile.listeners.CropBitmapCallback;
import app.profile.listeners.PrCropTransitionListener;

/**
 * App lambdas that R8 grouped under one name in this package (no appcompat code). Each kind says
 * which screen it belongs to.
 */
public final class v1_2 implements Runnable, Observer<Boolean> {
    public final int kind;
    public final Object target;

    public v1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // FirstFragment: the camera step deferred until the header has collapsed.
                FirstFragment.callSuperNavigateToCamera((FirstFragment) target);
                break;
            case 9: {
                // PrCropFragment: the crop input is computed; start the postponed enter transition
                // and enter the edit-crop state when it ends (at once without a transition).
                CropBitmapCallback callback = (CropBitmapCallback) target;
                PrCropFragment fragment = callback.fragment;
                Object transition = fragment.getSharedElementEnterTransition();
                PrCropTransitionListener listener = new PrCropTransitionListener(callback);
                if (transition instanceof androidx.transition.Transition) {
                    ((androidx.transition.Transition) transition).addListener(listener);
                }
                fragment.startPostponedEnterTransition();
                if (!(transition instanceof androidx.transition.Transition)) {
                    listener.onTransitionEnd(null);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onChanged(Boolean value) {
        switch (kind) {
            case 7:
                // BuyProFragment: once the purchase model is ready, the plans are asked for; they
                // come back to the plan buttons through the plan callback.
                if (Boolean.TRUE.equals(value)) {
                    BuyProFragment fragment = (BuyProFragment) target;
                    fragment.viewModel.queryPlans(new BuyProFragmentPlanCallback(fragment));
                }
                break;
            default:
                break;
        }
    }
}

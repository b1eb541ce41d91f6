/*
 * Clears the crop mask's animating flag when the fit animation ends, so CropMaskView accepts drags
 * again.
 */
package com.valtelin.client.lib.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FitEndListener extends AnimatorListenerAdapter {
    public final FitAnimator owner;

    public FitEndListener(FitAnimator fitAnimator) {
        super();
        owner = fitAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.maskView.animating = false;
    }
}

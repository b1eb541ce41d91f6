/*
 * Fades back in the views that AbstractRequestingFragment made transparent, once its
 * shared-element enter transition ends.
 */
package app.profile.listeners;

import android.animation.ValueAnimator;
import android.util.Log;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.List;

public final class RequestingTransitionListener extends TransitionListenerAdapter {

    public final List transitionViews;

    public RequestingTransitionListener(List views) {
        super();
        transitionViews = views;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        Log.d("AbstractRequestingFragment", "sharedElementEnterTransition on end");
        // Animates from 0 to 1 over 1000 ms, handing each frame to AlphaUpdateListener together
        // with the view list.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(1000L);
        animator.addUpdateListener(new AlphaUpdateListener(0, transitionViews));
        animator.start();
    }
}

package ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

/**
 * Clears the behavior's currentAnimation field when the animation ends, whether it finished
 * normally or was cancelled.
 */
public final class ExpandableBehaviorEndListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandableBehaviorEndListener(final ExpandableTransformationBehavior instance) {
        this.behavior = instance;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.behavior.currentAnimation = null;
    }
}

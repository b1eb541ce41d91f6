/*
 * Animator listener that sets the given behavior's currentAnimation field to null when its
 * animation ends; start and repeat callbacks keep the adapter's empty defaults.
 */
package ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandableBehaviorEndListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandableBehaviorEndListener(final ExpandableTransformationBehavior instance) {
        this.behavior = instance;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // currentAnimation is private in Material's ExpandableTransformationBehavior, so it is
        // cleared by reflection.
        try {
            java.lang.reflect.Field field = ExpandableTransformationBehavior.class.getDeclaredField("currentAnimation");
            field.setAccessible(true);
            field.set(this.behavior, null);
        } catch (ReflectiveOperationException e) {
            // onAnimationEnd cannot declare checked exceptions, so a failed field lookup or write
            // is rethrown unchecked rather than swallowed.
            throw new IllegalStateException(e);
        }
    }
}

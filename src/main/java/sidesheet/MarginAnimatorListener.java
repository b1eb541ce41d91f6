/*
 * Per-frame animator listener that shrinks a side sheet's margin from startMargin down to 0. On
 * each update it interpolates the margin by the animated fraction, writes it through the
 * behavior's EdgeHelper so the right edge field is set, and requests layout so the change is
 * drawn.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.animation.AnimationUtils;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public MarginAnimatorListener(final SideSheetBehavior sheet,final ViewGroup.MarginLayoutParams params,final int startMargin,final View view) {
        this.sheet = sheet;
        this.params = params;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The helper is read on every frame, not captured once in the constructor.
        final EdgeHelper helper = sheet.f;
        // Interpolates from startMargin toward 0: a startMargin of 120 at fraction 0.25 gives 90,
        // and fraction 1 gives 0.
        final int margin = AnimationUtils.lerp(this.startMargin, 0, animation.getAnimatedFraction());
        helper.applyMargin(params,margin);
        // The params object is changed in place, and that alone does not trigger a new layout
        // pass.
        view.requestLayout();
    }
}

/*
 * Left-edge EdgeHelper. Its offsets are derived from the behavior's q, s and t values: the minimum
 * offset is negative and the maximum is clamped at zero or above. Margins go to leftMargin, and
 * rightward (positive) velocity counts as forward.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftEdgeHelper extends EdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public LeftEdgeHelper(final SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final float getSlideFraction(final int top) {
        // min is held as a float, so the division is floating point. With q=80, t=20, s=0 the
        // range is -100 to 20, and top=-40 gives 60/120 = 0.5. If max equals min, the result is
        // NaN or infinity instead of an exception.
        final float min = this.getMinOffset();
        return (top - min) / (this.getMaxOffset() - min);
    }

    @Override
    public final int getMaxOffset() {
        // Clamped so the maximum offset never drops below 0.
        return Math.max(0, sheet.s + sheet.t);
    }

    @Override
    public final int getMinOffset() {
        return -sheet.q - sheet.t;
    }

    @Override
    public final <V extends View> int getEdgeOffset(final V child) {
        return child.getRight() + sheet.t;
    }

    @Override
    public final int getMarginStart(final ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public final int getMarginEnd(final ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public final int getInnerEdge() {
        return sheet.t;
    }

    @Override
    public final int getHiddenOffset() {
        return -sheet.q;
    }

    @Override
    public final int getParentEdge(final CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public final int getDirection() {
        return 1;
    }

    @Override
    public final boolean isVelocityForward(final float vx) {
        return vx > 0.f;
    }

    @Override
    public final boolean isPastHalfway(final View child) {
        // Integer division of the offset range: with range -100 to 20 the midpoint is 60, so a
        // right edge at 50 counts as past halfway.
        return child.getRight() < (this.getMaxOffset() - this.getMinOffset()) / 2;
    }

    @Override
    public final boolean isHorizontalFling(final float vx,final float vy) {
        // A fling needs horizontal speed above 500 and stronger than the vertical speed; the same
        // test appears in RightEdgeHelper.
        return Math.abs(vx) > Math.abs(vy) && Math.abs(vx) > 500;
    }

    @Override
    public final boolean isPastDragThreshold(final View child,final float vx) {
        // Projects the left edge forward by vx scaled by p and tests whether the result is more
        // than 0.5 from zero in either direction.
        return Math.abs(child.getLeft() + vx * sheet.p) > 0.5f;
    }

    @Override
    public final void applyMargin(final ViewGroup.MarginLayoutParams params,final int leftMargin) {
        params.leftMargin = leftMargin;
    }

    @Override
    public final void applyOffsetMargin(final ViewGroup.MarginLayoutParams params,final int left,final int right) {
        // leftMargin changes only when left is at most r, and it takes the passed right value
        // directly, whereas RightEdgeHelper derives r minus left.
        if (left <= sheet.r) {
            params.leftMargin = right;
        }
    }
}

/*
 * Right-edge mirror of LeftEdgeHelper. Offsets come from the behavior's r, q and t values, with
 * the minimum offset (r) above the maximum. Margins go to rightMargin, and leftward (negative)
 * velocity counts as forward.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightEdgeHelper extends EdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public RightEdgeHelper(final SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final float getSlideFraction(final int top) {
        // With r=1000, q=300, t=20 the maximum offset is 680, so top=840 gives
        // (1000-840)/(1000-680) = 0.5. Both operands become float because max is a float.
        final float max = sheet.r;
        return (max - top) / (max - this.getMaxOffset());
    }

    @Override
    public final int getMaxOffset() {
        // Clamped at 0, so a q plus t larger than r gives 0 rather than a negative offset.
        return Math.max(0, sheet.r - sheet.q - sheet.t);
    }

    @Override
    public final int getMinOffset() {
        return sheet.r;
    }

    @Override
    public final <V extends View> int getEdgeOffset(final V child) {
        return child.getLeft() - sheet.t;
    }

    @Override
    public final int getMarginStart(final ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public final int getMarginEnd(final ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public final int getInnerEdge() {
        return sheet.r;
    }

    @Override
    public final int getHiddenOffset() {
        // Unlike the left edge, where the hidden offset is -q, here the hidden offset equals the
        // maximum offset.
        return this.getMaxOffset();
    }

    @Override
    public final int getParentEdge(final CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public final int getDirection() {
        return 0;
    }

    @Override
    public final boolean isVelocityForward(final float vx) {
        return vx < 0.f;
    }

    @Override
    public final boolean isPastHalfway(final View child) {
        // Midpoint between r and the maximum offset: (1000+680)/2 = 840, so a left edge at 900
        // counts as past halfway.
        return child.getLeft() > (sheet.r + this.getMaxOffset()) / 2;
    }

    @Override
    public final boolean isHorizontalFling(final float vx,final float vy) {
        return Math.abs(vx) > Math.abs(vy) && Math.abs(vx) > 500;
    }

    @Override
    public final boolean isPastDragThreshold(final View child,final float vx) {
        // Uses the right edge, where LeftEdgeHelper uses the left edge, projected by vx times p
        // against 0.5.
        return Math.abs(child.getRight() + vx * sheet.p) > 0.5f;
    }

    @Override
    public final void applyMargin(final ViewGroup.MarginLayoutParams params,final int leftMargin) {
        params.rightMargin = leftMargin;
    }

    @Override
    public final void applyOffsetMargin(final ViewGroup.MarginLayoutParams params,final int left,final int right) {
        if (left <= sheet.r) {
            // Margin is the distance from left to r: r=1000 and left=700 give 300. When left is
            // beyond r, the margin is left unchanged.
            params.rightMargin = sheet.r - left;
        }
    }
}

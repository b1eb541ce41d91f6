/*
 * Abstract strategy for the edge-dependent geometry and gesture decisions of a side sheet.
 * LeftEdgeHelper works on leftMargin and treats positive velocity as forward. RightEdgeHelper
 * works on rightMargin and treats negative velocity as forward. MarginAnimatorListener writes
 * margins through it.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 合并所有可变控制
 */
public abstract class EdgeHelper {
    /**
     * Both implementations return the same margin field from getMarginStart and getMarginEnd.
     */
    public abstract int getMarginStart(final ViewGroup.MarginLayoutParams params);

    public abstract float getSlideFraction(final int top);

    public abstract int getMarginEnd(final ViewGroup.MarginLayoutParams params);

    public abstract int getMaxOffset();
    public abstract int getMinOffset();

    public abstract int getInnerEdge();
    public abstract int getHiddenOffset();

    public abstract <V extends View> int getEdgeOffset(final V child);

    public abstract int getParentEdge(final CoordinatorLayout parent);
    /**
     * Implementations return 1 for the left edge and 0 for the right edge.
     */
    public abstract int getDirection();

    public abstract boolean isVelocityForward(final float vx);
    public abstract boolean isPastHalfway(final View child);
    public abstract boolean isHorizontalFling(final float vx,final float vy);
    public abstract boolean isPastDragThreshold(final View child,final float vx);

    /**
     * Despite the parameter name, the right-edge implementation writes rightMargin.
     */
    public abstract void applyMargin(final ViewGroup.MarginLayoutParams params,final int leftMargin);

    public abstract void applyOffsetMargin(final ViewGroup.MarginLayoutParams params,final int left,final int right);
}

// Stand-in for Material's SideSheetBehavior (com.google.android.material.sidesheet, added in
// Material 1.8; the pom has 1.4.0), with the members the copies in sidesheet/ (its SheetDelegate,
// settle runnable, accessibility command and margin animator) use under their minified names.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

import sidesheet.EdgeHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** hideFriction: how far a fling projects the sheet's edge. */
    public float p = 0.1f;
    /** childWidth. */
    public int q;
    /** parentWidth. */
    public int r;
    /** parentInnerEdge. */
    public int s;
    /** innerMargin. */
    public int t;
    /** viewRef: the sheet's view once laid out. */
    public WeakReference<V> u;
    /** sheetDelegate: the edge the sheet slides from (sidesheet.LeftEdgeHelper or RightEdgeHelper). */
    public EdgeHelper f;
    public int state = STATE_HIDDEN;

    /** setState: keeps the state and settles the sheet's view there when it is laid out. */
    public void x(int state) {
        this.state = state;
        V view = u == null ? null : u.get();
        if (view != null) {
            z(view, state, false);
        }
    }

    /** startSettling: moves the child to the state's offset (expanded or hidden), without animation. */
    public void z(View child, int state, boolean animate) {
        int left = state == STATE_EXPANDED ? f.getMaxOffset() : f.getMinOffset();
        ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
        this.state = state;
    }
}

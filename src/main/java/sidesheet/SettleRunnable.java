/*
 * Deferred task that, if the behavior's u still yields a view, calls z with that view, the stored
 * state and false.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;

    public SettleRunnable(final SideSheetBehavior sheet,final int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final void run() {
        // 视图仍存在时移动到目标状态
        final View sheet = (View) this.sheet.u.get();
        // When get returns null, the run ends without calling z.
        if (sheet != null) {
            final View child = sheet;
            this.sheet.z(child, this.state, false);
        }
    }
}

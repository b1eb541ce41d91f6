/*
 * Scales the pressed view up by 20% on touch down and back on release or cancel. It also ends the
 * given animator if that animator is running when the finger lifts.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment2;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ObjectAnimator animator;

    public ZoomTouchListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultFlag = CFCameraFragment2.defaultFlag;
        int action = motionEvent.getAction();
        // getAction is compared unmasked, so only single-pointer down, up and cancel match; moves
        // and extra pointers are ignored.
        if (action == MotionEvent.ACTION_DOWN) {
            // Both axes animate over 100 ms; for example, a 100 px button grows to 120 px.
            view.animate().scaleX(1.2F).setDuration(100L).start();
            view.animate().scaleY(1.2F).setDuration(100L).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Log.d("CFCameraFragment2", "up up up ");
            view.animate().scaleX(1.0F).setDuration(100L).start();
            view.animate().scaleY(1.0F).setDuration(100L).start();
            // end jumps the animator to its final value instead of leaving it partway through.
            if (animator.isRunning()) {
                animator.end();
            }
        }
        // Not consuming the event keeps click and long-click listeners working.
        return false;
    }
}

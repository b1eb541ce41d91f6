/*
 * Scales the touched view up by a fifth while pressed and back to normal on release or cancel,
 * ending the shared animator if it is still running. Returning false leaves the view's own click
 * and touch handling in place.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Enlarges the touched view while pressed and stops the animator on release.
 */
public final class ScaleTouchListener implements View.OnTouchListener {
    
    public final ObjectAnimator animator;

    @Override public boolean onTouch(View buttonOnly, MotionEvent event) {
        int action = event.getAction();
        if (MotionEvent.ACTION_DOWN == action) {
            // Both axes grow to 1.2 over 100 ms through the view's property animator.
            buttonOnly.animate().scaleX(1.2f).setDuration(100).start();
            buttonOnly.animate().scaleY(1.2f).setDuration(100).start();
        } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            Log.d( "CFCameraFragment", "up up up " );
            buttonOnly.animate().scaleX(1.0f).setDuration(100).start();
            buttonOnly.animate().scaleY(1.0f).setDuration(100).start();
            // Only a running animator is ended, which jumps it straight to its end values.
            if (animator.isRunning()) {
                animator.end();
            }
        }
        return false;
    }

    public ScaleTouchListener(ObjectAnimator animator) {
        this.animator = animator;
    }
}

/*
 * Runs a given action when the shutter is long-pressed; the animator is read only for logging.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import recording.DrawableUpdate;

public final class ShutterLongClickListener implements View.OnLongClickListener {
    public final ObjectAnimator animator;
    public final Runnable action;

    public ShutterLongClickListener(ObjectAnimator animator, DrawableUpdate action) {
        this.animator = animator;
        this.action = action;
    }

    public final boolean onLongClick(View it) {
        int defaultFlag = CFCameraFragment2.defaultFlag;
        Log.d("CFCameraFragment2", "long click " + animator.isRunning());
        // Returning true consumes the long press, so no click follows when the finger lifts.
        this.action.run();
        return true;

    }
}

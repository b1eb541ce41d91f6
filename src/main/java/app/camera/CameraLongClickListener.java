/*
 * Long-press handler for the camera shutter: it logs whether the sweep animator is running, then
 * runs the DrawableUpdate it was given.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

import recording.DrawableUpdate;

public final class CameraLongClickListener implements View.OnLongClickListener {
  public final Runnable action;
  public final ObjectAnimator animator;

  public CameraLongClickListener(ObjectAnimator animator, DrawableUpdate action) {
    this.animator = animator;
    this.action = action;
  }

  @Override
  public final boolean onLongClick(View v) {
    Log.d("CFCameraFragment", "long click " + animator.isRunning());
    action.run();
    // Returning true consumes the long press, so the shutter does not also treat the release as a
    // click.
    return true;
  }
}

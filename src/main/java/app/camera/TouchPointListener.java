/*
 * Stores the x and y of every touch on a view into a shared two-element array. Returning false
 * leaves the event to the view, so its click listener still runs and reads the point.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPointListener implements View.OnTouchListener {
  public final float[] touchPoint;

  public TouchPointListener(float[] touchPoint) {
    this.touchPoint = touchPoint;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    touchPoint[0] = event.getX();
    touchPoint[1] = event.getY();
    return false;
  }
}

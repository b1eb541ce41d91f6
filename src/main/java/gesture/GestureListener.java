package gesture;

import android.view.MotionEvent;

/**
 * Receives the gestures a touch detector recognises: one-finger drags with their step, the end of
 * a drag with the fling velocity, and scale steps.
 */
public interface GestureListener {
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);

    void onDrag(MotionEvent e, float dx, float dy);

    void onDragEnd(MotionEvent e, float vx, float vy);
}

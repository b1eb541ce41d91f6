/*
 * Stores each touch's X and Y, relative to the view, in slots 0 and 1 of a shared array.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment2;

public final class TouchPointListener2 implements View.OnTouchListener {
    public final float[] touchPoint;

    public TouchPointListener2(float[] touchPoint) {
        this.touchPoint = touchPoint;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultFlag = CFCameraFragment2.defaultFlag;
        touchPoint[0] = motionEvent.getX();
        touchPoint[1] = motionEvent.getY();
        // Returning false leaves the event to click and long-click handling.
        return false;
    }
}

/*
 * Turns raw MotionEvents into drag callbacks for one tracked pointer. Once movement from the last
 * reported point reaches the system touch slop, each MOVE sends its delta to listener.onDrag. An
 * UP after a drag reports the negated velocity through onDragEnd, but only when it reaches the
 * minimum fling speed. activePointerId and activePointerIndex follow the tracked finger across
 * pointer-up events, and the VelocityTracker lives from DOWN until UP or CANCEL.
 */
package app.crop;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import gesture.GestureListener;

public final class TouchGestureDetector {

    public final GestureListener listener;

    public float lastX, lastY;
    public boolean dragging;
    /**
     * The id stays the same while a finger is down; the index is recomputed after every event
     * because it shifts as pointers come and go.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public VelocityTracker velocityTracker;
    public int activePointerIndex = 0;
    public final float minFlingVelocity, touchSlop;

    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                // If the indexed read throws, for example when findPointerIndex returned -1, the
                // single-pointer getX()/getY() is used instead.
                try{lastX = event.getX(activePointerIndex);}catch (Exception e){ lastX = event.getX();}
                try{lastY = event.getY(activePointerIndex);}catch (Exception e){ lastY = event.getY();}
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x; try{x = event.getX(activePointerIndex);}catch (Exception e){ x = event.getX();}
                float y; try{y = event.getY(activePointerIndex);}catch (Exception e){ y = event.getY();}

                float dx = x - lastX;
                float dy = y - lastY;

                // Until the slop is crossed, lastX/lastY stay at the down point, so the first
                // onDrag delta covers the whole distance. Example: with slop 8, a move to 5 px
                // gives no callback, then a move to 10 px gives dx=10.
                if (!dragging) {
                    double dist = Math.sqrt(dx * dx + dy * dy);
                    dragging = dist >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(event,dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (dragging && velocityTracker != null) {
                    try{lastX = event.getX(activePointerIndex);}catch (Exception e){ lastX = event.getX();}
                    try{lastY = event.getY(activePointerIndex);}catch (Exception e){ lastY = event.getY();}
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);

                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();

                    // computeCurrentVelocity(1000) gives pixels per second; a slow release sends
                    // no drag end, and CANCEL never sends one.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFlingVelocity) {
                        listener.onDragEnd(event,-vx,-vy);
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex =
                        (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // 活动手指抬起时切换到另一根手指
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
        }
        // After UP or CANCEL the id is invalid, so pointer id 0 is looked up instead.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        // The lifted pointer is gone from later events, so indices above it shift down by one.
        if (action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() < activePointerIndex) {
            // Example: pointers at indices 0, 1 and 2 with the tracked one at 2; lifting index 0
            // leaves the tracked pointer at index 1.
            activePointerIndex--;
        }
    }

    /**
     * Slop and fling speed come from ViewConfiguration, scaled for the device's screen density.
     */
    public TouchGestureDetector(Context context, CropMaskTouchListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
    }
}

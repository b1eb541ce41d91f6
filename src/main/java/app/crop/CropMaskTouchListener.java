/*
 * Gesture callback for the crop mask: each drag delta goes to the view's active handle, which
 * reshapes the crop rectangle, and the view is then invalidated so it redraws. Scale and drag-end
 * events are ignored.
 */
package app.crop;

import android.view.MotionEvent;

import com.valtelin.client.lib.photoview.CropMaskView;

import gesture.GestureListener;

public final class CropMaskTouchListener implements GestureListener {
    public final CropMaskView view;
    public CropMaskTouchListener(CropMaskView view) {
        this.view = view;
    }
    @Override
    public void onScale(float dx, float dx1, float dy, float dyspan, float dispan) {
    }

    @Override
    public void onDrag(MotionEvent e, float dx, float dy) {
        // A drag with no active handle changes nothing and triggers no redraw.
        if (view.activeHandle != null) {
            view.activeHandle.moveBy(dx,dy);
            view.invalidate();
        }
    }

    @Override
    public void onDragEnd(MotionEvent e, float vx, float vy) {

    }
}

/*
 * Draws a crop frame: inside the crop rectangle held by cropModel it clears what the view has
 * drawn so far, such as its background. It then outlines the rectangle and adds L-shaped corner
 * handles, plus a grid of thirds while a handle is dragged or alwaysShowGrid is set. onTouchEvent
 * hit-tests the model's handles on ACTION_DOWN and forwards the held gesture to a
 * TouchGestureDetector. When autoFit is on, releasing a drag posts FitAnimator after 300 ms, and
 * touches are swallowed while it animates.
 */
package com.valtelin.client.lib.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.crop.BoundsProvider;
import app.crop.CropMaskTouchListener;
import app.crop.DragCallback;
import app.crop.DraggableRect;
import app.crop.TouchGestureDetector;
import app.crop.ViewBoundsProvider;

public class CropMaskView extends View {

    /**
     * This is the stroke width of the corner handles; the strokes are offset by half of it so they
     * sit just outside the rectangle edge.
     */
    public final float handleSize = 12f;
    /**
     * This is how far each corner stroke extends inward along an edge, in canvas units.
     */
    public final float cornerLength = 40f;
    /**
     * The matrix is reused on every draw instead of being allocated.
     */
    public final Matrix translateMatrix;
    /**
     * It is posted on drag release and removed on the next ACTION_DOWN, so a touch within 300 ms
     * cancels a pending fit.
     */
    public final FitAnimator fitRunnable;
    public Paint clearPaint;
    public Paint gridPaint;
    public Paint cornerPaint;
    public boolean alwaysShowGrid = false;
    public DraggableRect cropModel;
    public TouchGestureDetector dragHelper;
    public boolean enableDrag;
    /**
     * The shape is drawn with clearPaint inside the crop rectangle, so its outline decides what is
     * cut out; it is a RectShape by default.
     */
    public Shape shape;

    public CropMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDrag = true;

        translateMatrix = new Matrix();
        // initialize shape
        shape = new RectShape();
        // initialize fit run
        fitRunnable = new FitAnimator(this);
        // initialize cropping
        cropModel = new DraggableRect(new RectF(200, 200, 600, 600), new ViewBoundsProvider(this));
        // The detector receives events only while dragging is true, that is, after ACTION_DOWN hit
        // a handle.
        dragHelper = new TouchGestureDetector(getContext(), new CropMaskTouchListener(this));
        // initialize clear paint
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // CLEAR mode, combined with the hardware layer set above, makes the shape erase this
        // view's pixels instead of painting.
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        final Xfermode clearXfermod = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setXfermode(clearXfermod);

        // initialize grid paint
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.YELLOW);
        gridPaint.setStrokeWidth(2f);
        gridPaint.setStyle(Paint.Style.STROKE);
        // initialize corner paint
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.YELLOW);
        cornerPaint.setStrokeWidth(handleSize);
        cornerPaint.setStyle(Paint.Style.STROKE);
    }

    public RectF getRect(){
        return cropModel.rect;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        RectF zone = cropModel.rect;
        Log.d("CropMaskView", "zone:" + zone);
        canvas.save();
        final Matrix tm = translateMatrix;
        // The shape draws from the origin, so the canvas moves to the zone's corner and resize
        // gives it the zone's size; save and restore keep this translation off the later strokes.
        tm.setTranslate(zone.left, zone.top);
        canvas.concat(tm);
        // draw mask
        shape.resize(zone.width(), zone.height());
        shape.draw(canvas, clearPaint);
        canvas.restore();
        // draw outer ring of zone
        canvas.drawRect(zone, gridPaint);
        final float l = zone.left;
        final float r = zone.right;
        final float t = zone.top;
        final float b = zone.bottom;
        final float hs = handleSize;
        final float hhs = hs / 2f;

        final float cl = cornerLength;
        // Each corner is two segments of four floats each. With handleSize 12 the half width is 6,
        // so the top-left horizontal runs from l-12 to l+40 at t-6. Its stroke therefore covers
        // t-12 to t, and it starts at l-12 to cover the outer edge of the vertical stroke at l-6.
        final float[] corner = cornerLines;
        // top left
        corner[0] = l - hs;
        corner[1] = t - hhs;
        corner[2] = l + cl;
        corner[3] = t - hhs;
        corner[4] = l - hhs;
        corner[5] = t;
        corner[6] = l - hhs;
        corner[7] = t + cl;
        // top right
        corner[8] = r + hs;
        corner[9] = t - hhs;
        corner[10] = r - cl;
        corner[11] = t - hhs;
        corner[12] = r + hhs;
        corner[13] = t;
        corner[14] = r + hhs;
        corner[15] = t + cl;
        // bottom left
        corner[16] = l - hs;
        corner[17] = b + hhs;
        corner[18] = l + cl;
        corner[19] = b + hhs;
        corner[20] = l - hhs;
        corner[21] = b;
        corner[22] = l - hhs;
        corner[23] = b - cl;
        // bottom right
        corner[24] = r + hs;
        corner[25] = b + hhs;
        corner[26] = r - cl;
        corner[27] = b + hhs;
        corner[28] = r + hhs;
        corner[29] = b;
        corner[30] = r + hhs;
        corner[31] = b - cl;
        canvas.drawLines(corner, cornerPaint);
        // draw grid
        if (dragging || alwaysShowGrid) {
            // For a zone 400 wide, w33 is about 133.3, which places the vertical lines at
            // left+133.3 and left+266.7.
            final float w33 = zone.width() / 3f;
            final float h33 = zone.height() / 3f;

            final float[] grid = gridLines;
            grid[0] = zone.left + w33;
            grid[1] = zone.top;
            grid[2] = zone.left + w33;
            grid[3] = zone.bottom;
            grid[4] = zone.left + w33 + w33;
            grid[5] = zone.top;
            grid[6] = zone.left + w33 + w33;
            grid[7] = zone.bottom;

            grid[8] = zone.left;
            grid[9] = zone.top + h33;
            grid[10] = zone.right;
            grid[11] = zone.top + h33;
            grid[12] = zone.left;
            grid[13] = zone.top + h33 + h33;
            grid[14] = zone.right;
            grid[15] = zone.top + h33 + h33;
            canvas.drawLines(grid, gridPaint);
        }
    }

    /**
     * These are scratch arrays for onDraw: 32 floats hold the four two-segment corners and 16
     * floats hold the four grid lines.
     */
    public final float[] cornerLines = new float[8 * 4];
    public final float[] gridLines = new float[8 * 2];

    public DragCallback activeHandle = null;
    public boolean dragging = false;
    /**
     * FitAnimator sets this flag when its animation starts and FitEndListener clears it; while it
     * is set, touches are consumed without dragging.
     */
    public boolean animating = false;
    public boolean autoFit = false;
    /**
     * This is the target FitAnimator fits the crop rectangle into, read when the fit runs.
     */
    public RectF fitRect;
    /**
     * When set, the fit classes cast it to CropController.CropFitFollower.
     */
    public FitToRectFollower fitToRectFollower;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach views beneath.
        if (!enableDrag) {
            return false;
        }
        if (animating) {
            activeHandle = null;
            dragging = false;
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (autoFit) {
                    removeCallbacks(fitRunnable);
                }
                final float x = event.getX();
                final float y = event.getY();
                DragCallback touchedHandle = null;
                // Handles are tested in list order and the first hit wins.
                for (DragCallback h : cropModel.handles) {
                    if (h.isHit(x, y)) {
                        touchedHandle = h;
                        break;
                    }
                }
                activeHandle = touchedHandle;
                dragging = touchedHandle != null;
                if (dragging) {
                    invalidate();
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // A fit is scheduled only if this gesture actually held a handle.
                if (dragging && autoFit) {
                    postDelayed(fitRunnable, 300L);
                }
                activeHandle = null;
                // State is reset before the forwarding check below, so ACTION_UP itself never
                // reaches dragHelper.
                dragging = false;
                invalidate();
            }
            break;
        }
        if (dragging) {
            try {
                // An IllegalArgumentException from the detector is dropped and the gesture
                // continues.
                dragHelper.onTouchEvent(event);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Returning false on an ACTION_DOWN that missed every handle stops the framework from
        // sending the rest of that gesture here.
        return dragging;
    }

    public void setBoundsProvider(BoundsProvider provider) {
        cropModel.provider = provider;
        invalidate();
    }

    public void setAlwaysShowGrid(boolean enable) {
        alwaysShowGrid = enable;
        invalidate();
    }

    public void setEnableDrag(boolean dragEnabled) {
        enableDrag = dragEnabled;
    }

    public void setFitToRectFollower(FitToRectFollower follower) {
        fitToRectFollower = follower;
    }

    /**
     * The new shape is used from the next onDraw; no redraw is requested here.
     */
    public void setShape(Shape newShape) {
        shape = newShape;
    }

}

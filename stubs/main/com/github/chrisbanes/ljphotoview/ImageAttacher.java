// Stand-in for the attacher of the app's PhotoView fork (com.github.chrisbanes.ljphotoview, not
// served), written from its callers: the zoom and pan matrix and the mask drag hook.
package com.github.chrisbanes.ljphotoview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.crop.BoundsProvider;
import app.mask.MaskStateContract;
import evaluator.MatrixEvaluator;

/**
 * Stand-in for the fork's attacher, written from the app's callers. The shown matrix is the base
 * matrix (drawable fitted into the view less the insets F) followed by the user matrix p (zoom and
 * pan in view coordinates). One-finger drags go to the mask hook x first and pan otherwise;
 * pinches zoom between MIN_SCALE and MAX_SCALE. Gestures keep the image covering the bounds that H
 * gives (the view itself without H).
 */
public final class ImageAttacher implements View.OnTouchListener {
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 4.0f;

    public final PhotoView view;
    public final Matrix baseMatrix = new Matrix();
    /**
     * The user matrix (zoom and pan), applied after the base matrix.
     */
    public final Matrix p = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    /**
     * Insets of the fit area from the left, top, right and bottom edges of the view.
     */
    public RectF F = new RectF();
    /**
     * Area the image must keep covering while it is moved; the view when null.
     */
    public BoundsProvider H;
    public OnScaleChangedListener w;
    public MaskStateContract x;
    /**
     * Sees every touch event first; its result is ignored.
     */
    public View.OnTouchListener y;

    public final ScaleGestureDetector scaleDetector;
    public float lastX;
    public float lastY;
    public int activePointerId = -1;

    public interface OnScaleChangedListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    public ImageAttacher(PhotoView view) {
        this.view = view;
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                p.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                display();
                if (w != null) {
                    w.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    /**
     * Refits the base matrix to the current drawable and view size.
     */
    public void update() {
        Drawable drawable = view.getDrawable();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && view.getWidth() > 0 && view.getHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(F.left, F.top, view.getWidth() - F.right, view.getHeight() - F.bottom);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        display();
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(p);
        return drawMatrix;
    }

    public void display() {
        view.setImageMatrix(getDrawMatrix());
        view.invalidate();
    }

    public RectF getDisplayRect() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    public float getScale() {
        float[] values = new float[9];
        p.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Shows the drawable through matrix as given (drawable pixels to view): the user matrix becomes
     * what takes the base matrix there.
     */
    public void k(Matrix matrix) {
        baseMatrix.invert(p);
        p.postConcat(matrix);
        display();
    }

    /**
     * Animates the user matrix to target, then tells listener.
     */
    public void a(Matrix target, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofObject(new MatrixEvaluator(), new Matrix(p), new Matrix(target));
        animator.addUpdateListener(animation -> {
            p.set((Matrix) animation.getAnimatedValue());
            display();
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Moves the user matrix so the image covers the bounds where it is large enough, and centres
     * it on them where it is not.
     */
    public void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        RectF bounds = H != null ? H.getBounds() : new RectF(0, 0, view.getWidth(), view.getHeight());
        float dx = 0;
        float dy = 0;
        if (rect.width() <= bounds.width()) {
            dx = bounds.centerX() - rect.centerX();
        } else if (rect.left > bounds.left) {
            dx = bounds.left - rect.left;
        } else if (rect.right < bounds.right) {
            dx = bounds.right - rect.right;
        }
        if (rect.height() <= bounds.height()) {
            dy = bounds.centerY() - rect.centerY();
        } else if (rect.top > bounds.top) {
            dy = bounds.top - rect.top;
        } else if (rect.bottom < bounds.bottom) {
            dy = bounds.bottom - rect.bottom;
        }
        p.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (y != null) {
            y.onTouch(v, event);
        }
        if (view.getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0 || scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    break;
                }
                float px = event.getX(index);
                float py = event.getY(index);
                float dx = px - lastX;
                float dy = py - lastY;
                lastX = px;
                lastY = py;
                if (x != null && x.addMaskPoint(px, py, dx, dy)) {
                    break;
                }
                p.postTranslate(dx, dy);
                checkBounds();
                display();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() > 1
                        ? event.getPointerId(event.getActionIndex() == 0 ? 1 : 0) : -1;
                if (activePointerId != -1) {
                    int index = event.findPointerIndex(activePointerId);
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
        }
        return true;
    }
}

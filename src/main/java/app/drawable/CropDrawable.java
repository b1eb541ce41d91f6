/*
 * Shows a cropped, transformed view of another drawable. The crop rectangle is a fraction of the
 * inner drawable's intrinsic size. Drawing clips to that rectangle, applies the matrix and draws
 * the inner drawable at its full intrinsic size. The constructor converts the matrix's translation
 * from fractions of the drawable into pixels. The reported intrinsic size is the crop rectangle's,
 * so containers size this drawable to the cropped area. Bounds passed in never reach the inner
 * drawable, which is always reset to 0,0 and its intrinsic size.
 */
package app.drawable;

import android.graphics.drawable.DrawableWrapper;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SizeF;

public final class CropDrawable extends DrawableWrapper {
    public final Drawable drawable;
    public final Matrix matrix;
    public final RectF cropRect;

    public CropDrawable(Drawable drawable, Matrix matrix, SizeF cropRatio) {
        super(drawable);
        this.drawable = drawable;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xFF0000FF);
        p.setStrokeWidth(10f);
        p.setStyle(Paint.Style.STROKE);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // For example, a 400x300 drawable with a cropRatio of 0.5x0.25 gives a crop rectangle of
        // 0,0,200,75, anchored at the origin.
        cropRect = new RectF(0, 0, drawableWidth * cropRatio.getWidth(), drawableHeight * cropRatio.getHeight());
        Log.d("CropDrawable", "" + drawableWidth + " * " + cropRatio.getWidth() + " = " + cropRect.right);
        Log.d("CropDrawable", "" + drawableHeight + " * " + cropRatio.getHeight() + " = " + cropRect.bottom);

        // scale the translation part of the matrix from relative to drawable pixels
        float[] values = new float[9];
        // Only the translation entries (index 2 for x, 5 for y) are rescaled, so a relative x
        // shift of 0.25 on a 400-wide drawable becomes 100 pixels. The caller's Matrix is modified
        // in place and then kept.
        matrix.getValues(values);
        values[2] *= drawableWidth;
        values[5] *= drawableHeight;
        matrix.setValues(values);

        this.matrix = matrix;
    }

    /**
     * Left empty so DrawableWrapper does not pass this drawable's bounds on to the inner drawable.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
    }

    /**
     * Does not call super, so getBounds() of this drawable is not changed here; only the inner
     * drawable is reset to its intrinsic size.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        Rect bounds = new Rect(left, top, right, bottom);

        Drawable drawable = this.drawable;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    public void setBounds(Rect bounds) {
        Drawable drawable = this.drawable;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(new Rect(0, 0, w, h));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The clip is applied before concat, so the crop rectangle stays in unscaled canvas
        // coordinates while the matrix moves and scales the content beneath it. Nothing is offset
        // by bounds, so the crop always starts at the canvas origin.
        canvas.clipRect(cropRect);
        canvas.concat(matrix);

        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(cropRect.width());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(cropRect.height());
    }
}

/*
 * Draws a wrapped drawable stretched into a sub-rectangle of a fixed-size content area. The
 * reported intrinsic size is the content width and height. draw maps the inner drawable's bounds,
 * or its intrinsic size when no bounds are set, onto contentRect with FILL scaling, offset by this
 * drawable's bounds. Output is clipped to the content area, so any part that contentRect places
 * outside it is cut off.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class ScaleToFitDrawable extends DrawableWrapper {
    public final float contentHeight;
    public final float contentWidth;
    public final Matrix.ScaleToFit scaleType;
    public final RectF contentRect;

    public ScaleToFitDrawable(Drawable drawable, RectF contentRect, float contentWidth, float contentHeight) {
        super(drawable);
        this.scaleType = Matrix.ScaleToFit.FILL;
        this.contentRect = contentRect;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        // The cast truncates toward zero, so a content width of 99.9 reports 99.
        return (int) contentWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) contentHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Rect bounds = getBounds();

        RectF src = new RectF(drawable.getBounds());
        if ((src.bottom == 0 && src.top == 0 && src.right == 0 && src.left == 0)) {
            // drawable has no bounds set, use its intrinsic size
            src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        RectF dst = new RectF(contentRect);
        // For example, a contentRect of 10,10,60,40 with bounds at 100,200 gives dst
        // 110,210,160,240, and a 100x60 source is then scaled by 0.5 on both axes.
        dst.offset(bounds.left, bounds.top);
        RectF clip = new RectF(0, 0, contentWidth, contentHeight);
        clip.offset(bounds.left, bounds.top);
        Matrix matrix = new Matrix();
        // FILL scales x and y independently, so the source's aspect ratio is not kept.
        matrix.setRectToRect(src, dst, scaleType);
        canvas.save();
        canvas.clipRect(clip);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}

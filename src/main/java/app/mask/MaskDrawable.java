/*
 * Draws the mask at image size and then the model's applying strokes over it, reading the model on
 * every draw rather than caching. The canvas is first scaled so that all drawing uses image
 * coordinates. Strokes are replayed in list order up to the paging index, so undo and redo only
 * move that index. Erasing strokes clear pixels to transparent, and the others paint opaque black.
 */
package app.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.model.MaskEditModel;

/**
 * The portrait mask at the image size: the detector's mask stretched to width x height, then the
 * model's applying strokes on top (cut out or put back).
 */
public final class MaskDrawable extends Drawable {
    /**
     * Brush width as a fraction of the longer image side, at zoom 1.
     */
    public static final float BRUSH = 0.04f;
    public final Bitmap mask;
    public final MaskEditModel model;
    public final int width;
    public final int height;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskDrawable(Bitmap mask, MaskEditModel model, int width, int height) {
        this.mask = mask;
        this.model = model;
        this.width = width;
        this.height = height;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (!bounds.isEmpty()) {
            // This maps image coordinates onto the bounds: a 1000x500 mask in 500x250 bounds is
            // scaled by 0.5 on both axes. Empty bounds skip the scale, which would otherwise
            // divide into zero.
            canvas.scale(bounds.width() / (float) width, bounds.height() / (float) height);
        }
        // The null source rectangle takes the whole bitmap and stretches it to width x height,
        // whatever size the detector gave.
        canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), maskPaint);
        MaskEditModel.PagingState paging = model.paging.getValue();
        // Without a paging state, last is -1 and the loop draws no strokes.
        int last = paging == null ? -1 : paging.index;
        // The loop reads a copy, so strokes added to the live list during the draw do not change
        // this pass.
        ArrayList<MaskEditModel.Stroke> strokes = new ArrayList<>(model.currentStrokes);
        for (int i = 0; i <= last && i < strokes.size(); i++) {
            MaskEditModel.Stroke stroke = strokes.get(i);
            // Width grows with the longer side: a 2000x1000 image with a stroke scale of 0.5 gives
            // 2000 * 0.04 * 0.5 = 40 pixels.
            strokePaint.setStrokeWidth(Math.max(width, height) * BRUSH * stroke.scale);
            if (stroke.eraseBackground) {
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                strokePaint.setXfermode(null);
                // The colour is set only here, because the CLEAR mode ignores colour.
                strokePaint.setColor(0xFF000000);
            }
            canvas.drawPath(stroke.path, strokePaint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        maskPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        maskPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Strokes can clear pixels, so the result may hold transparent areas.
        return PixelFormat.TRANSLUCENT;
    }
}

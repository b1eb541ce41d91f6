/*
 * Stacks drawables in list order and sizes the whole stack after one anchor layer. Anchor 1 takes
 * the first layer's intrinsic size and anchor 2 the last layer's; any other value leaves the size
 * unchanged and draws nothing. The constructor wraps each drawable as a visible Layer and computes
 * the size once, so later changes to layers or anchor require calling updateSize again. When
 * drawing, a layer whose intrinsic size differs from the stack size is scaled with a FILL matrix
 * to cover it. A layer of matching size is drawn at its own size, and a layer with a negative
 * intrinsic size is given the full stack rectangle as its bounds.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;

public final class SimpleLayerDrawable extends Drawable {
    /**
     * List order is paint order: index 0 is drawn first and ends up underneath later layers.
     */
    public final ArrayList<Layer> layers = new ArrayList<>();
    public int anchor = 2;
    /**
     * Set from the anchor layer by updateSize. It serves both as the intrinsic size and as the
     * target each layer is mapped onto.
     */
    public int width = 0;
    public int height = 0;

    public void drawLayers(Canvas canvas) {
        ArrayList<Layer> arrayList = layers;
        // The target sits at the origin, not at getBounds(), so the stack draws in the canvas's
        // own coordinates starting at 0,0.
        RectF target = new RectF(0, 0, width, height);
        for (Layer next : arrayList) {
            if (next.drawable != null) {
                Log.d("SimpleLayerDrawable", "child " + next.drawable);
                if (next.visible) {
                    // A drawable with no intrinsic size reports -1, for example a colour drawable,
                    // and so falls to the branch that stretches it over the full width and height.
                    if (next.getHeight() >= 0 && next.getWidth() >= 0) {
                        if (next.getHeight() != height
                                || next.getWidth() != width) {
                            // map layer size to target size
                            Matrix matrix = new Matrix();
                            RectF src = new RectF(0, 0, next.getWidth(), next.getHeight());
                            // Bounds are reset to the intrinsic size so the matrix maps the
                            // drawable's real pixels. For example, a 200x100 layer in a 400x400
                            // stack is scaled 2x horizontally and 4x vertically.
                            next.drawable.setBounds(new Rect(0, 0, next.drawable.getIntrinsicWidth(), next.drawable.getIntrinsicHeight()));
                            // setRectToRect returns false when src is empty, for example for a
                            // layer of width or height 0, and that layer is then skipped.
                            if (matrix.setRectToRect(src, target, Matrix.ScaleToFit.FILL)) {
                                Log.d("SimpleLayerDrawable", "draw layer set bounds " + src + " target " + target);
                                Log.d("SimpleLayerDrawable", "matrix:" + matrix);
                                canvas.save();
                                canvas.concat(matrix);
                                next.drawable.draw(canvas);
                                canvas.restore();
                            } else {
                                Log.e("SimpleLayerDrawable", "map failed src:" + src + " dst:" + target);
                            }
                        } else {
                            Log.d("SimpleLayerDrawable", "draw layer size:" + next.drawable.getIntrinsicWidth());
                            next.drawable.setBounds(new Rect(0, 0, next.drawable.getIntrinsicWidth(), next.drawable.getIntrinsicHeight()));
                            next.drawable.draw(canvas);
                        }
                    } else {
                        next.drawable.setBounds(new Rect(0, 0, width, height));
                        next.drawable.draw(canvas);
                    }
                }
            }
        }
    }

    public void updateSize() {
        // With no layers, width and height keep their previous values, which are 0 right after
        // construction.
        if (layers.size() < 1) {
            return;
        }
        int anchorIndex = 0;
        switch (this.anchor) {
            case 1:
                anchorIndex = 0;
                break;
            case 2:
                // Anchor 2 picks the last layer, which is the top-most one when drawn.
                anchorIndex = layers.size() - 1;
                break;
            default:
                return;
        }
        // A layer with a null drawable gives a size of 0x0 here, and a negative intrinsic size is
        // copied unchanged.
        Layer layer = layers.get(anchorIndex);
        width = layer.getWidth();
        height = layer.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (layers.size() < 1) {
            return;
        }
        switch (anchor) {
            case 1:
            case 2:
                drawLayers(canvas);
                return;
            default:
        }
    }

    public void checkIndex(int index) {
        // Indices at or past the end throw IllegalStateException; for example, index 3 with three
        // layers throws.
        if (index >= layers.size()) {
            throw new IllegalStateException("index " + index + " out of range total layers: " + layers.size());
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    public static final class Layer {
        public Drawable drawable;
        public boolean visible;

        /**
         * New layers start out visible. A null drawable is accepted: it is measured as 0x0 and
         * skipped when drawing.
         */
        public Layer(Drawable drawable) {
            this.drawable = drawable;
            this.visible = true;
        }

        public int getWidth() {
            Drawable drawable = this.drawable;
            if (drawable != null) {
                return drawable.getIntrinsicWidth();
            }
            return 0;
        }

        public int getHeight() {
            Drawable drawable = this.drawable;
            if (drawable != null) {
                return drawable.getIntrinsicHeight();
            }
            return 0;
        }
    }

    public SimpleLayerDrawable(Drawable[] drawables) {
        for (Drawable drawable : drawables) {
            layers.add(new Layer(drawable));
        }
        // Set before updateSize so that the last layer decides the initial size.
        anchor = 2;
        updateSize();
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
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

/*
 * Paints a bitmap through a mask shape. The bitmap is installed as a repeating shader on the
 * paint, and draw stretches the mask bitmap over the current bounds using that paint; for an
 * ALPHA_8 mask, Canvas colours the mask's coverage with the shader. When no mask has been
 * assigned, the shared bitmap from maskCache is used instead. The intrinsic size comes from the
 * bitmap rather than the mask, and requests to change alpha or set a colour filter have no effect.
 */
package app.drawable;

import app.billing.PlaceholderBitmapLoader;
import common.LazyValue;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class MaskBitmapDrawable extends Drawable {
    /**
     * Static, so one fallback mask source is shared by every instance; it is consulted only while
     * the mask field is null.
     */
    public static final LazyValue<Bitmap, Void> maskCache = new LazyValue<>(new PlaceholderBitmapLoader());
    public final Paint paint;
    /**
     * Reassigning this field later changes the intrinsic size but not the shader, which was built
     * from the constructor's bitmap.
     */
    public Bitmap bitmap;
    public Bitmap mask;

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Log.d("MaskBitmapDrawable", "setBounds " + left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public void setBounds(Rect rect) {
        super.setBounds(rect);
        Log.d("MaskBitmapDrawable", "setBounds " + rect);
    }

    public MaskBitmapDrawable(Bitmap bitmap) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmap = bitmap;
        // With REPEAT tiling, the bitmap pattern repeats when the drawn area is larger than the
        // bitmap. The shader uses local coordinates, so after the translate in draw, the pattern
        // starts at the top-left corner of the bounds.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap mask;
        if (this.mask == null) {
            mask = maskCache.get(null);
        } else {
            mask = this.mask;
            Log.d("MaskBitmapDrawable", "mask w:" + this.mask.getWidth() + " h:" + this.mask.getHeight());
        }
        canvas.save();
        Rect bounds = getBounds();
        Log.d("MaskBitmapDrawable", "bounds " + bounds + " density:" + canvas.getDensity() + " w:" + canvas.getWidth() + " h:" + canvas.getHeight());
        // Translating first lets src and dest both start at 0,0. For example, bounds of
        // 10,20,110,70 with a 50x25 mask map src 0,0,50,25 onto dest 0,0,100,50, which is a 2x
        // stretch.
        canvas.translate(bounds.left, bounds.top);
        Rect src = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        RectF dest = new RectF(0, 0, bounds.width(), bounds.height());
        Log.d("MaskBitmapDrawable", "src " + src + " dest " + dest);
        canvas.drawBitmap(mask, src, dest, paint);
        canvas.restore();
    }

    /**
     * Empty, so alpha requests do not change the output.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

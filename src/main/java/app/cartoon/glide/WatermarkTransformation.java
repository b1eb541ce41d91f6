/*
 * Glide transformation that copies the input bitmap and stamps a fixed watermark drawable in its
 * bottom-right corner. The watermark is decoded from resources once, on first use, into the shared
 * LazyWatermarkSource and then reused by later calls. All instances count as equal and hash alike,
 * and the cache key is built from the scale and the resource id.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.media.DrawableBitmapConverter;
import transform.ImageTransformation;

import com.valtelin.client.cartoon.profile.cn.R;

import java.security.MessageDigest;

public final class WatermarkTransformation extends ImageTransformation {

    /**
     * Fraction of the image width and height that the scaled watermark may take up at most.
     */
    public final float scale;
    public final Paint paint;
    public byte[] cacheKey;
    public final WatermarkSource watermarkSource;

    public WatermarkTransformation(Context context) {
        super();
        watermarkSource = new LazyWatermarkSource(context);
        cacheKey = "WaterMarkTransformation".getBytes(Key.CHARSET);
        this.scale = 0.4f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This second assignment is the key that is used; it holds the scale twice and the
        // resource id.
        cacheKey = ("WaterMarkTransformation_" + scale + "_" + scale + "_" +
                Long.toString(R.mipmap.pr_water_mark)).getBytes(Key.CHARSET);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output has the input's size, not outWidth by outHeight, and comes from the bitmap
        // pool.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // the watermark bitmap is loaded once, on first use
        LazyWatermarkSource source = (LazyWatermarkSource) watermarkSource;
        // Double-checked locking on the volatile field, so only one thread decodes the drawable
        // and the others see the finished bitmap.
        if (source.bitmap == null) {
            synchronized (source) {
                if (source.bitmap == null) {
                    source.bitmap = DrawableBitmapConverter.drawToBitmap(
                            AppCompatResources.getDrawable(source.context, source.resId),
                            Bitmap.Config.ARGB_8888,
                            null
                    );
                }
            }
        }
        Bitmap watermark = source.bitmap;
        if (watermark != null) {
            Log.d("WaterMarkTransformation", "watermark: " + watermark.getConfig());
            int bw = watermark.getWidth();
            int bh = watermark.getHeight();
            // Example: a 1000x800 image with a 200x100 watermark gives min(400/200, 320/100) = 2,
            // so the watermark is drawn 400x200 from (600, 600) to (1000, 800).
            float scale = Math.min((w * this.scale) / bw, (h * this.scale) / bh);
            RectF dst = new RectF(w - bw * scale, h - bh * scale, w, h);
            canvas.drawBitmap(
                    watermark,
                    new Rect(0, 0, bw, bh),
                    dst,
                    paint
            );
        }
        // Detaching the canvas from the result before returning it leaves only the caller using
        // the bitmap.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKey);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances count as the same transformation, matching the constant hash and the
        // shared cache key.
        return obj instanceof WatermarkTransformation;
    }

    @Override
    public final int hashCode() {
        return -266118003;
    }

    public interface WatermarkSource {
    }

    public static final class LazyWatermarkSource implements WatermarkSource {
        public final int resId = R.mipmap.pr_water_mark;
        public final Context context;
        /**
         * Volatile so the unsynchronized first null check in transform sees a bitmap published by
         * another thread.
         */
        public volatile Bitmap bitmap;

        public LazyWatermarkSource(Context context) {
            this.context = context;
        }
    }
}

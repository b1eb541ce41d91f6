/*
 * Glide transformation that mirrors a bitmap left to right into a same-sized bitmap taken from the
 * pool. It ignores the requested output size. Having no state, all its instances are equal and
 * share one cache key.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Mirrors a bitmap left to right.
 */
public final class ImageFlipTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "transform.ImageFlipTransform".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap with no known config falls back to ARGB_8888, so the pool request always has a
        // config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Matrix matrix = new Matrix();
        // Scaling x by -1 around the horizontal centre maps x to width - x. For example, with
        // width 100, x 10 lands at 90, so the image stays inside the result.
        matrix.setScale(-1.0f, 1.0f, toTransform.getWidth() / 2.0f, 0.0f);
        // The source is drawn once through the mirror matrix; the input bitmap itself is not
        // changed.
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageFlipTransform;
    }

    @Override
    public int hashCode() {
        return ImageFlipTransform.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}

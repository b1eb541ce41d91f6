/*
 * Glide transformation that scales a bitmap to cover the requested output size and trims the
 * overflow equally from both sides. It has no state, so every instance is equal, has one hash code
 * and writes the same disk cache key.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a result to fill its cell, centred, before the shape is applied.
 */
public final class CropTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "transform.CropTransformation".getBytes(StandardCharsets.UTF_8);

    public CropTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 400x200 bitmap into a 100x100 target: the scale is 100/200 = 0.5, giving
        // 200x100, and 50 px are cut from the left and from the right.
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropTransformation;
    }

    @Override
    public int hashCode() {
        return CropTransformation.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the class name goes into the key, since there are no parameters to add.
        messageDigest.update(ID_BYTES);
    }
}

/*
 * Glide transformation that rounds the corners of a bitmap by a fixed pixel radius. equals,
 * hashCode and the disk cache key all depend only on the class and the radius. Glide's caches
 * therefore treat instances with equal radii as the same transformation and keep results for
 * different radii apart.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by a radius in pixels (Glide's rounded-corners transformation).
 */
public final class CornerRadiusTransformation extends BitmapTransformation {
    /**
     * Class name as UTF-8, written first into the disk cache key so this transformation's key
     * differs from other transformations'.
     */
    private static final byte[] ID_BYTES = "transform.CornerRadiusTransformation".getBytes(StandardCharsets.UTF_8);

    public final int radius;

    public CornerRadiusTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the radius applies to the bitmap at its incoming
        // size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerRadiusTransformation && ((CornerRadiusTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * CornerRadiusTransformation.class.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Radius as four big-endian bytes; for example, radius 16 adds 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}

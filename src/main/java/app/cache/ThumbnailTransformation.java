/*
 * Chains two bitmap steps for Glide. The wrapped crop runs first, then the renderer applies its
 * filter to the cropped bitmap, and the result goes into a BitmapResource backed by Glide's bitmap
 * pool. The cache key, equality and hash code all depend on the renderer's filter.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.controller.PreviewRenderer;

/**
 * Glide transformation of the filter thumbnails: crop first, then render the crop through the
 * renderer's filter.
 */
public final class ThumbnailTransformation<T extends Transformation<Bitmap>> implements Transformation<Bitmap> {
    public final PreviewRenderer renderer;
    public final T crop;

    public ThumbnailTransformation(PreviewRenderer renderer, T crop) {
        this.renderer = renderer;
        this.crop = crop;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Resource<Bitmap> cropped = crop.transform(context, resource, outWidth, outHeight);
        Bitmap result = renderer.renderPreview(cropped.get(), renderer.filter);
        return BitmapResource.obtain(result, Glide.get(context).getBitmapPool());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        crop.updateDiskCacheKey(messageDigest);
        // The crop's key goes in first, then the filter tag with a prefix. A tag "sepia" adds the
        // bytes of "thumbnail_sepia", so changing either the crop or the filter changes the disk
        // cache key.
        messageDigest.update(("thumbnail_" + renderer.filter.getTag()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Compares the filters by reference and does not look at crop.
        return o instanceof ThumbnailTransformation && ((ThumbnailTransformation) o).renderer.filter == renderer.filter;
    }

    @Override
    public int hashCode() {
        return renderer.filter.getTag().hashCode();
    }
}

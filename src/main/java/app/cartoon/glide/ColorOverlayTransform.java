/*
 * Darkens a bitmap as a Glide transformation by copying it into a mutable bitmap and painting a
 * translucent black layer over the copy. The fixed id bytes feed the disk cache key, so cached
 * results of this transform are kept apart from other results.
 */
package app.cartoon.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class ColorOverlayTransform extends BitmapTransformation {
    public ColorOverlayTransform(){

    }
    public static final byte[] idBytes;
    static {
        idBytes = "com.valtelin.client.cartoon.profile.glide.BitmapTransformation".getBytes(Key.CHARSET);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        // Drawing happens on a copy, so the source bitmap is left unchanged. A null config falls
        // back to ARGB_8888, which keeps copy from failing on a missing config.
        Bitmap result = toTransform.copy(toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888, true);
       Canvas canvas = new Canvas(result);
        // translucent black overlay
        canvas.drawColor(0x55000000);
        canvas.setBitmap(null);
        return result;
    }
    public final int hashCode(){
        return 1999410222;
    }
    public final void updateDiskCacheKey(MessageDigest messageDigest){
        messageDigest.update(idBytes);
    }
}

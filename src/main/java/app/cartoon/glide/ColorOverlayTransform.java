package app.cartoon.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.security.MessageDigest;

public final class ColorOverlayTransform extends e4.e_2 {
    public ColorOverlayTransform(){

    }
    public static final byte[] idBytes;
    static {
        // These bytes are this transform's cache-key contribution through a(), so changing the
        // string changes the key.
        idBytes = "com.valtelin.client.cartoon.profile.glide.BitmapTransformation".getBytes(v3.f_2.c);
    }

    @Override
    public final Bitmap c(y3.d bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(toTransform);
       Canvas canvas = new Canvas(result);
        // translucent black overlay
        canvas.drawColor(0x55000000);
        // Detaches the canvas so the returned bitmap is no longer bound to it.
        canvas.setBitmap(null);
        return result;
    }
    public final int hashCode(){
        // Constant hash, the same for every instance, as with the fixed idBytes.
        return 1999410222;
    }
    public final void a(MessageDigest messageDigest){
        messageDigest.update(idBytes);
    }
}

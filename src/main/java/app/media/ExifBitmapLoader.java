/*
 * Loads an image from a URI as a bitmap subsampled toward a requested size and turned upright from
 * its EXIF orientation. The nested opener turns the URI into a fresh stream on each call, reading
 * app assets, downloading http and https through Glide, or asking the content resolver otherwise.
 * The loader opens three streams in turn, because each read consumes its stream: one for the EXIF
 * tag, one for the image bounds, one for the real decode.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ExifBitmapLoader {
    /**
     * Throws IOException when a stream cannot be opened or the decoder returns null; size is the
     * target as seen upright.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, Size size) throws IOException {
        UriStreamOpener openStream = new UriStreamOpener(context, uri);
        InputStream open = openStream.openStream();
        int i = 90;
        int orientation;
        try {
            orientation = new ExifInterface(open).getAttributeInt("Orientation", 1);
        } finally {
            open.close();
        }
        // Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees; every other value,
        // including the default 1, means no rotation.
        switch (orientation) {
            case 3: i = 180; break;
            case 6: break;
            case 8: i = 270; break;
            default: i = NO_ROTATION; break;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        InputStream openStream2 = openStream.openStream();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(openStream2, null, options);
        openStream2.close();
        Log.d("CFBitmapUtil", "decode origin w:" + options.outWidth + " origin h:" + options.outHeight);
        Size size2 = new Size(options.outWidth, options.outHeight);
        Log.d("CFBitmapUtil", "read info time: " + (System.currentTimeMillis() - currentTimeMillis2));
        Size size3 = new Size(size.getWidth(), size.getHeight());
        Log.d("CFBitmapUtil", "read size time: " + (System.currentTimeMillis() - currentTimeMillis));
        // Bounds are measured on the stored, unrotated image, so a 90 or 270 turn swaps the
        // target: 1000x500 becomes 500x1000.
        if (i == 90 || i == 270) {
            size3 = new Size(size3.getHeight(), size3.getWidth());
        }
        int i2 = 1;
        // Doubles the sample size until the scaled-up target covers the source on both sides,
        // capped at 256: a 4000x3000 source with a 1000x1000 target stops at 4, decoding about
        // 1000x750.
        while (i2 < 129 && (size3.getWidth() * i2 < size2.getWidth() || size3.getHeight() * i2 < size2.getHeight())) {
            i2 *= 2;
        }
        InputStream openStream3 = openStream.openStream();
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = false;
        options2.inSampleSize = i2;
        Bitmap decodeStream = BitmapFactory.decodeStream(openStream3, null, options2);
        openStream3.close();
        if (decodeStream == null) {
            throw new IOException("Unable to decode bitmap: " + uri);
        }
        Log.d("CFBitmapUtil", "outw:" + decodeStream.getWidth() + " outh:" + decodeStream.getHeight());
        if (i != NO_ROTATION) {
            Matrix matrix = new Matrix();
            matrix.postRotate(i);
            // Rotates into a new filtered bitmap; for 90 and 270 its width and height come out
            // swapped.
            decodeStream = Bitmap.createBitmap(decodeStream, NO_ROTATION, NO_ROTATION, decodeStream.getWidth(), decodeStream.getHeight(), matrix, true);
        }
        Log.d("CFBitmapUtil", "read info time: " + (System.currentTimeMillis() - currentTimeMillis));
        return decodeStream;
    }

    public static final int NO_ROTATION;

    static {
        NO_ROTATION = 0;
        Math.sqrt(2.0);
    }

    public final static class UriStreamOpener {
        public final Context context;
        public final Uri uri;

        public UriStreamOpener(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * Paths under /android_asset/ read the rest of the path from the app's assets; http and
         * https block until Glide has downloaded to a file; anything else goes to the content
         * resolver. Failures surface as FileNotFoundException.
         */
        public final InputStream openStream() throws FileNotFoundException {
            Uri uri = this.uri;
            Context context = this.context;

            String path = uri.getPath();

            if (path != null && path.startsWith("/android_asset")) {
                // Skips the 15 characters of the /android_asset/ prefix.
                String s = path.substring(15);
                try {
                    return context.getAssets().open(s);
                } catch (IOException e) {
                    throw new FileNotFoundException(e.getMessage());
                }
            }
            if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                try {
                    File file = com.bumptech.glide.Glide.with(context)
                            .downloadOnly()
                            .load(uri)
                            .submit().get();
                    return new FileInputStream(file);

                } catch (ExecutionException e1) {
                    throw new FileNotFoundException("ExecutionException " + e1.getMessage());
                } catch (InterruptedException e2) {
                    throw new FileNotFoundException("InterruptedException " + e2.getMessage());
                }
            }

            return context.getContentResolver().openInputStream(uri);
        }
    }
}

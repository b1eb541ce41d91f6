/*
 * Renders a drawable into a new bitmap of its intrinsic size, shrunk to fit an optional maximum
 * while keeping the aspect ratio; bitmap drawables hand back their own bitmap instead.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Size;

public final class DrawableBitmapConverter {
    public static Bitmap drawToBitmap(Drawable drawable, Bitmap.Config config, Size maxSize) {
        Bitmap bitmap;
        // Returns the drawable's existing bitmap as is, so config and maxSize are ignored on this
        // path.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Scales by the smaller ratio so both sides fit: 400x200 into 100x100 gives min(0.25, 0.5)
        // = 0.25, so the output is 100x50.
        if (maxSize != null && (intrinsicWidth > maxSize.getWidth() || intrinsicHeight > maxSize.getHeight())) {
            float width = maxSize.getWidth();
            float height = maxSize.getHeight();
            float f = intrinsicWidth;
            float f2 = intrinsicHeight;
            float min = Math.min(width / f, height / f2);
            intrinsicWidth = (int) (f * min);
            intrinsicHeight = (int) (f2 * min);
        }
        bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);
        Rect originBounds = new Rect(drawable.getBounds());
        Log.d("CFDrawableUtils", "originBounds: " + originBounds);
        // Bounds are set to the intrinsic size so the matrix below maps exactly that area onto the
        // output; the caller's bounds are restored after drawing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(((float) intrinsicWidth) / drawable.getIntrinsicWidth(), ((float) intrinsicHeight) / drawable.getIntrinsicHeight());
        canvas.concat(matrix);
        drawable.draw(canvas);
        drawable.setBounds(originBounds);
        canvas.setBitmap(null);

        return bitmap;
    }
}

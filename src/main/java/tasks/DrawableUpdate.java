package tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Size;

import app.drawable.ObservedBitmap;
import app.media.DrawableBitmapConverter;

/**
 * Merged task class; the kind picks the job. Kind 2: draws a drawable into a bitmap that fits the
 * given size and posts it to the holder's live data (a null drawable posts null).
 */
public final class DrawableUpdate implements Runnable {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public DrawableUpdate(Object target, Object value, Object extra, int kind) {
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                ObservedBitmap holder = (ObservedBitmap) target;
                Drawable drawable = (Drawable) value;
                Bitmap bitmap = drawable == null ? null
                        : DrawableBitmapConverter.drawToBitmap(drawable, Bitmap.Config.ARGB_8888, (Size) extra);
                holder.liveData.postValue(bitmap);
                break;
            }
        }
    }
}

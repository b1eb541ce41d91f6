/*
 * Bitmap load callback that hands each ready bitmap to an ExportBitmapHandler, which opens the
 * export sheet; clearing takes no action.
 */
package app.profile.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.ImageLoadCallback;

import kotlin.jvm.functions.Function1;

public final class CallbackBitmapTarget extends ImageLoadCallback<Bitmap> {

    /**
     * Held as a plain Function1, so the bitmap is passed untyped and the returned value is
     * discarded.
     */
    public final Function1 callback;

    public CallbackBitmapTarget(ExportBitmapHandler cb) {
        super();
        callback = cb;
    }

    @Override
    public void onResourceReady(Bitmap object) {
        Bitmap bitmap = (Bitmap) object;
        callback.invoke(bitmap);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}

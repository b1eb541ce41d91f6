/*
 * Bitmap load callback whose ready and cleared handlers take no action on what they receive.
 */
package app.profile.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.ImageLoadCallback;

public final class BitmapTarget extends ImageLoadCallback<Bitmap> {

    @Override
    public void onLoadCleared(Drawable drawable) {

    }

    @Override
    public void onResourceReady(Bitmap object) {
        Bitmap bitmap = (Bitmap) object;
    }
}

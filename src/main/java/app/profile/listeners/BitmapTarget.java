package app.profile.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Load target that discards the bitmap and does nothing when the load is cleared.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {

    @Override
    public void onLoadCleared(Drawable drawable) {

    }

    @Override
    public void onResourceReady(Bitmap object, Transition transition) {
        Bitmap bitmap = (Bitmap) object;
    }
}

/*
 * Handles the bitmap load for the crop screen. A ready bitmap becomes the fragment's crop input
 * drawable and its preview image, and a PostedRunnable carrying that input is then posted to the
 * fragment's worker handler. A failed load is handed to the fragment's own error handling.
 */
package app.profile.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import app.camera2.PostedRunnable;

import com.valtelin.client.cartoon.profile.PrCropFragment;

import effects.DrawableEffect;

import listeners.LoadListener;

import app.effect.BackgroundDrawableProvider;

import exceptions.LoadException;

import java.util.concurrent.Executor;

import androidx.appcompat.widget.v1_2;

public final class CropBitmapCallback implements LoadListener<Bitmap> {
    public final PrCropFragment fragment;
    public final android.view.View view;

    public CropBitmapCallback(PrCropFragment prCropFragment, View view) {
        this.fragment = prCropFragment;
        this.view = view;
    }

    @Override
    public final void onResourceReady(final Bitmap cropBitmap) {
        PrCropFragment prCropFragment = this.fragment;
        DrawableEffect cropInput = prCropFragment.cropInput;
        // Using the view's resources gives the drawable the display's density, so the preview is
        // not scaled as a raw bitmap would be.
        BitmapDrawable value =
                new BitmapDrawable(this.view.getContext().getResources(), cropBitmap);
        // The drawable is stored in cropInput before the task is posted below, so the worker task
        // reads the new bitmap and not the previous one.
        cropInput.drawable = value;

        // This touches a view, so onResourceReady has to be delivered on the main thread.
        prCropFragment.binding.imagePreview.setImageDrawable(value);

        DrawableEffect cropInput1 = prCropFragment.cropInput;
        Handler workerHandler = prCropFragment.workerHandler;
        Handler mainHandler = prCropFragment.mainHandler;
        // This callback is handed to the posted task along with the main handler.
        final Runnable callback = new v1_2(9, this);

        Executor config = BackgroundDrawableProvider.DEFAULT_CONFIG;

        Runnable value1 = new PostedRunnable(cropInput1, mainHandler, config, callback, 2);

        // Only the PostedRunnable runs on the worker handler's thread; the preview was set above
        // on the calling thread.
        workerHandler.post(value1);
    }

    @Override
    public final void onLoadFailed(final LoadException e) {
        fragment.handleLoadError();
    }
}

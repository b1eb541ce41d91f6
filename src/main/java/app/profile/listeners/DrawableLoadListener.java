package app.profile.listeners;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.camera2.DoneRunnable;

import com.valtelin.client.cartoon.profile.RequestingFragment2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * t type is drawable
 */
public final class DrawableLoadListener implements RequestListener<Drawable> {
    public final RequestingFragment2 fragment;
    public final Runnable onDone;

    public DrawableLoadListener(RequestingFragment2 fragment, DoneRunnable onDone) {
        this.fragment = fragment;
        this.onDone = onDone;
    }

    /**
     * Success and failure behave the same way. Each runs onDone if one was given, then starts the
     * animator.
     */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Log.d("RequestingFragment2", "onInputLoadComplete");
        if (onDone != null) {
            onDone.run();
        }
        RequestingFragment2 fragment = this.fragment;
        // Skips a null animator, and skips one that has already started, so a second callback does
        // not restart it.
        if (fragment.animator != null && (!fragment.animator.isStarted())) {
            fragment.animator.start();
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.d("RequestingFragment2", "onInputLoadComplete");

        if (onDone != null) {
            onDone.run();
        }
        RequestingFragment2 fragment = this.fragment;
        if (fragment.animator != null && (!fragment.animator.isStarted())) {
            fragment.animator.start();
        }
        return false;
    }
}

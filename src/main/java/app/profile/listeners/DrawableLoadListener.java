/*
 * Handles the end of an input drawable load for RequestingFragment2. On success and on failure
 * alike, it runs the optional done callback and then starts the fragment's animator if one exists
 * and is not already running. Both outcomes take the same path, so the animation also starts when
 * the image failed to load.
 */
package app.profile.listeners;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.camera2.DoneRunnable;

import com.valtelin.client.cartoon.profile.RequestingFragment2;

import exceptions.LoadException;

import listeners.LoadListener;

/**
 * t type is drawable
 */
public final class DrawableLoadListener implements LoadListener<Drawable> {
    public final RequestingFragment2 fragment;
    public final Runnable onDone;

    public DrawableLoadListener(RequestingFragment2 fragment, DoneRunnable onDone) {
        this.fragment = fragment;
        this.onDone = onDone;
    }

    /**
     * The drawable is not used. Only the fact that loading ended matters here.
     */
    @Override
    public final void onResourceReady(Drawable drawable) {
        Log.d("RequestingFragment2", "onInputLoadComplete");
        // onDone may be null, so callers can pass no callback.
        if (onDone != null) {
            onDone.run();
        }
        RequestingFragment2 fragment = this.fragment;
        // The isStarted check keeps a second completion from restarting an animation that is
        // already running.
        if (fragment.animator != null && (!fragment.animator.isStarted())) {
            fragment.animator.start();
        }
    }

    /**
     * This mirrors onResourceReady step for step, including the same log text.
     */
    @Override
    public final void onLoadFailed(LoadException e) {
        Log.d("RequestingFragment2", "onInputLoadComplete");

        if (onDone != null) {
            onDone.run();
        }
        RequestingFragment2 fragment = this.fragment;
        if (fragment.animator != null && (!fragment.animator.isStarted())) {
            fragment.animator.start();
        }
    }
}

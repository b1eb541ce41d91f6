package app.profile.listeners;

import android.graphics.drawable.Drawable;

import exceptions.LoadException;
import listeners.LoadListener;

/**
 * Success and failure take the same path: both start the target fragment's postponed enter transition.
 */
public final class GlideImageListener implements LoadListener<Drawable> {

    public final EditorBitmapTarget target;

    public GlideImageListener(EditorBitmapTarget target) {
        this.target = target;
    }

    @Override
    public void onLoadFailed(LoadException e) {
        target.fragment.startPostponedEnterTransition();
    }

    @Override
    public void onResourceReady(Drawable o) {
        target.fragment.startPostponedEnterTransition();
    }
}

package app.profile.listeners;

import android.graphics.drawable.Drawable;

import app.engine.LoadException;
import app.load.LoadListener;

/**
 * Success and failure take the same path: both call j0 on the target's fragment.
 */
public final class GlideImageListener implements LoadListener<Drawable> {

    public final EditorBitmapTarget target;

    public GlideImageListener(EditorBitmapTarget target) {
        this.target = target;
    }

    @Override
    public void onLoadFailed(LoadException e) {
        target.fragment.j0();
    }

    @Override
    public void onResourceReady(Object o) {
        target.fragment.j0();
    }
}

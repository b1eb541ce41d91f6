package app.profile.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Success and failure take the same path: both call j0 on the target's fragment.
 */
public final class GlideImageListener implements RequestListener<Drawable> {

    public final EditorBitmapTarget target;

    public GlideImageListener(EditorBitmapTarget target) {
        this.target = target;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
        target.fragment.startPostponedEnterTransition();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable o, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
        target.fragment.startPostponedEnterTransition();
        return false;
    }
}

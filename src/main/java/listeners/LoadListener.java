package listeners;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import exceptions.LoadException;

/**
 * A Glide request listener that hears only the result or the failure; the target still gets the
 * resource.
 */
public interface LoadListener<T> extends RequestListener<T> {
    void onResourceReady(T result);

    void onLoadFailed(LoadException error);

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadFailed(new LoadException(e));
        return false;
    }
}

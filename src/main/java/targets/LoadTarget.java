/*
 * Glide CustomTarget base that drops the transition argument, passing only the loaded resource to
 * the one-argument abstract method.
 */
package targets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target whose subclasses take only the loaded resource.
 */
public abstract class LoadTarget<T> extends CustomTarget<T> {
    public abstract void onResourceReady(T resource);

    /**
     * Final, so subclasses never handle the transition themselves.
     */
    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource);
    }
}

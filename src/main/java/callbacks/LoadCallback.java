package callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A result handler tied to a lifecycle owner. post hands the value to onResult on the main thread,
 * unless the owner has been destroyed by then, so a late result cannot touch a dead view.
 */
public abstract class LoadCallback<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final LifecycleOwner owner;

    public LoadCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public abstract void onResult(Object value);

    public void post(Object value) {
        MAIN.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                onResult(value);
            }
        });
    }
}

package app.effect;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.camera2.HandlerTask;
import app.model.ChangeTracker;

/**
 * Base of the editor's effect models: the saved parameters, the effects built on them (parent),
 * the time of the last change, and a flag that asks the screen for a new render.
 */
public class EffectModelHolder extends AndroidViewModel {
    public final SavedStateHandle state;
    public final List<BackgroundDrawableProvider> parent = new CopyOnWriteArrayList<>();
    public final ChangeTracker changes = new ChangeTracker();
    public final MutableLiveData<Boolean> pendingRequest = new MutableLiveData<>(false);

    public EffectModelHolder(Application application, SavedStateHandle handle) {
        super(application);
        this.state = handle;
    }

    /**
     * Recomputes the effects built on this model, and what follows them, on the worker thread;
     * then runs callback on the main thread.
     */
    public final void start(Handler worker, Handler main, Runnable callback) {
        worker.post(new HandlerTask(this, main, callback, 4));
    }
}

package app.camera2;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.effect.BackgroundDrawableProvider;

/**
 * Merged worker-thread task; the kind picks the job. Kind 2: recompute the effect graph from the
 * given input (on the executor, which runs it inline on the worker), then run the callback on the
 * main thread.
 */
public final class PostedRunnable implements Runnable {
    public final BackgroundDrawableProvider effect;
    public final Handler mainHandler;
    public final Executor executor;
    public final Runnable callback;
    public final int kind;

    public PostedRunnable(BackgroundDrawableProvider effect, Handler mainHandler, Executor executor, Runnable callback, int kind) {
        this.effect = effect;
        this.mainHandler = mainHandler;
        this.executor = executor;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                executor.execute(effect::update);
                mainHandler.post(callback);
                break;
            }
        }
    }
}

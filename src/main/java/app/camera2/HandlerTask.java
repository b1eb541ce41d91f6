package app.camera2;

import android.os.Handler;

import app.effect.BackgroundDrawableProvider;
import app.effect.EffectModelHolder;

/**
 * Merged background task; the kind picks the job. Kind 4 (crop screen, on its own thread):
 * recompute the effects built on the model, the crop among them, then run the callback on the
 * main thread.
 */
public final class HandlerTask implements Runnable {
    public final Object model;
    public final Handler handler;
    public final Runnable callback;
    public final int kind;

    public HandlerTask(Object model, Handler handler, Runnable callback, int kind) {
        this.model = model;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                BackgroundDrawableProvider.updateAll(((EffectModelHolder) model).parent);
                handler.post(callback);
                break;
            }
        }
    }
}

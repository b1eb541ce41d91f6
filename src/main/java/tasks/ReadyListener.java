package tasks;

import androidx.lifecycle.Observer;

import app.callback.ResultListener;

/**
 * Waits for the settings to be ready, then acts on a screen. Kind 8 (FirstFragment): tells the
 * result listener of the requesting flow that the settings it reads are loaded.
 */
public final class ReadyListener implements Observer<Boolean> {
    public final Object target;
    public final int kind;
    public final ResultListener listener;

    public ReadyListener(Object target, int kind, ResultListener listener) {
        this.target = target;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (ready == null || !ready) {
            return;
        }
        switch (kind) {
            case 8:
                listener.onFinished();
                break;
            default:
                break;
        }
    }
}

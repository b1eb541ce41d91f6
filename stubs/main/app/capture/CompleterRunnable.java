// Stand-in for a CameraX camera-video encoder task (R8-merged as app.capture.CompleterRunnable),
// started by the merged library branch of app.camera2.DelegatingCallback.
package app.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Kind 3 answers an encoder input's data request: the stand-in encoder has no data, so null. */
public final class CompleterRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object completer;

    public CompleterRunnable(Object target, int kind, Object completer) {
        this.target = target;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((CallbackToFutureAdapter.Completer<Object>) completer).set(null);
    }
}

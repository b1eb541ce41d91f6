// Stand-in for Futures.CallbackListener of CameraX camera-core (not served), named
// futures.FutureCallbacks.FutureListener in the code that R8 merged (app.camera3.TaskRunnable kind
// 1): added as a listener of a future, it hands the done future's value or failure to the callback.
package futures;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureCallbacks {
    private FutureCallbacks() {
    }

    public static final class FutureListener<V> implements Runnable {
        public final Future<V> future;
        public final FutureCallback<? super V> callback;

        public FutureListener(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (InterruptedException | CancellationException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}

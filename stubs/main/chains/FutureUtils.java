// Stand-in for Futures.CallbackListener, an internal of CameraX camera-core that the library doesn't
// expose (named chains.FutureUtils in the code that R8 merged); the merged library branches of
// app.camera3.MultiCallback call it. Only the members they use, plainly.
package chains;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** Tells the callback how the (done) future ended. */
    public static class FutureListener<V> implements Runnable {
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
                value = Futures.getDone(future);
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}

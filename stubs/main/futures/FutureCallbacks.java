// Stand-in for Futures.CallbackListener of CameraX camera-core (not served), named
// futures.FutureCallbacks.FutureListener in the code that R8 merged (app.camera3.TaskRunnable kind
// 1); it is chains.FutureUtils.FutureListener under this name.
package futures;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.Future;

import chains.FutureUtils;

public final class FutureCallbacks {
    private FutureCallbacks() {
    }

    public static final class FutureListener<V> extends FutureUtils.FutureListener<V> {
        public FutureListener(Future<V> future, FutureCallback<? super V> callback) {
            super(future, callback);
        }
    }
}

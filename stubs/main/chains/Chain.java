// Stand-in for FutureChain, an internal of CameraX camera-core that the library doesn't expose
// (named chains.Chain in the code that R8 merged); the merged library branches of
// app.camera3.MultiCallback call it. Only the members they use, plainly.
package chains;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** A future that more asynchronous steps can follow. */
public final class Chain<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    private Chain(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static <V> Chain<V> from(ListenableFuture<V> future) {
        return new Chain<>(future);
    }

    public <T> Chain<T> thenAsync(AsyncFunction<? super V, T> function, Executor executor) {
        return new Chain<>(Futures.transformAsync(this, function, executor));
    }
}

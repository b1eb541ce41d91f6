// Stand-in for the encoder's operation queue, an internal of CameraX camera-video that the library
// doesn't expose (named encoder.OperationExecutor in the code that R8 merged); the merged library
// branch of app.camera3.BitmapLoadTask (kind other than 0) uses it. Only the members it uses, plainly.
package encoder;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** The executor the encoder's operations run on, and the future the next operation waits for. */
public final class OperationExecutor {
    public final Executor executor;
    public final ListenableFuture<?> pendingFuture;

    public OperationExecutor(Executor executor, ListenableFuture<?> pendingFuture) {
        this.executor = executor;
        this.pendingFuture = pendingFuture;
    }

    /** An operation queued behind the pending future. */
    public interface PendingOperation extends Runnable {
    }
}

// Stand-in for the encoder's queued-operation task, an internal of CameraX camera-video that the
// library doesn't expose (named encoder.EncodingTask in the code that R8 merged); app.camera3.BitmapLoadTask
// adds it as a listener of the executor's pending future.
package encoder;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Once the pending future is done: runs the operation, then completes the caller's future. */
public final class EncodingTask implements Runnable {
    public final OperationExecutor.PendingOperation operation;
    public final OperationExecutor executor;
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public EncodingTask(OperationExecutor.PendingOperation operation, OperationExecutor executor,
            CallbackToFutureAdapter.Completer<Object> completer) {
        this.operation = operation;
        this.executor = executor;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            operation.run();
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}

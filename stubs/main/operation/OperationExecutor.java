// Stand-in for a camera operation queue, an internal of CameraX camera-core that the library doesn't
// expose (R8-minified operation.OperationExecutor); the R8-merged library branches of
// app.camera3.ActionRunnable call it. Only the members they use, plainly.
package operation;

import java.util.concurrent.Executor;

/** The executor its operations run on. */
public final class OperationExecutor {
    public final Executor executor;

    public OperationExecutor(Executor executor) {
        this.executor = executor;
    }
}

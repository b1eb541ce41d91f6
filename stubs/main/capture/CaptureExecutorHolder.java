// Stand-in for a still capture's callback holder, an internal of CameraX camera-core that the
// library doesn't expose (named capture.CaptureExecutorHolder in the code that R8 merged); the
// merged library branches of app.camera2.DispatchRunnable2 call it. Only the members they use,
// plainly.
package capture;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** Where a captured image goes (imageCallback) and on which executor. */
public final class CaptureExecutorHolder {
    public final Executor executor;
    public final Consumer<Object> imageCallback;

    public CaptureExecutorHolder(Executor executor, Consumer<Object> imageCallback) {
        this.executor = executor;
        this.imageCallback = imageCallback;
    }

    public Executor getExecutor() {
        return executor;
    }
}

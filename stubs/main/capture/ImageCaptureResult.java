// Stand-in for a still capture's result state, an internal of CameraX camera-core that the library
// doesn't expose (named capture.ImageCaptureResult in the code that R8 merged); the merged library
// branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package capture;

import java.util.concurrent.Future;

/** Whether the capture is finished, the capture's future and where its image goes. */
public final class ImageCaptureResult {
    public boolean finalized;
    public final Future<?> captureFuture;
    public final CaptureExecutorHolder executorHolder;

    public ImageCaptureResult(Future<?> captureFuture, CaptureExecutorHolder executorHolder) {
        this.captureFuture = captureFuture;
        this.executorHolder = executorHolder;
    }

    public void finish() {
        finalized = true;
    }
}

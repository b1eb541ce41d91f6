// Stand-in for CameraCaptureResult.EmptyCameraCaptureResult, an internal of CameraX camera-core that
// the library doesn't expose (R8-minified a0.r_2); the R8-merged library branches of
// app.camera2.DispatchRunnable/WorkerRunnable call it. Only the members they use, plainly.
package a0;

import androidx.camera.core.impl.CameraCaptureResult;

/** A capture result that carries no metadata. */
public class r_2 implements CameraCaptureResult {
    @Override
    public long getTimestamp() {
        return -1L;
    }
}

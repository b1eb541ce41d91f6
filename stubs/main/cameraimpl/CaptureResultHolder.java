// Stand-in for CameraCaptureResult, an internal of CameraX camera-core that the library doesn't
// expose (named cameraimpl.CaptureResultHolder in the code that R8 merged); the merged library
// branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package cameraimpl;

import androidx.camera.core.impl.CameraCaptureResult;

/** The metadata of one capture: its timestamp (ns). */
public final class CaptureResultHolder implements CameraCaptureResult {
    public final long timestamp;

    public CaptureResultHolder(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}

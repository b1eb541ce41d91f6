// Stand-in for Camera2CameraCaptureFailure, an internal of CameraX camera-camera2 (not served): a
// capture failure holding the platform CaptureFailure it wraps.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureFailure;

import androidx.camera.core.impl.CameraCaptureFailure;

/**
 * Stand-in for CameraX's capture failure of a camera2 device: the platform CaptureFailure it wraps.
 */
public final class Camera2CameraCaptureFailure extends CameraCaptureFailure {
    private final CaptureFailure captureFailure;

    public Camera2CameraCaptureFailure(Reason reason, CaptureFailure captureFailure) {
        super(reason);
        this.captureFailure = captureFailure;
    }

    public CaptureFailure getCaptureFailure() {
        return captureFailure;
    }
}

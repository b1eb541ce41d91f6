// Stand-in for Camera2CameraCaptureResult, an internal of CameraX camera-camera2 (not served): a
// capture result holding the platform CaptureResult it wraps.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;

import androidx.camera.core.impl.CameraCaptureResult;

/**
 * Stand-in for CameraX's capture result of a camera2 device: the platform CaptureResult it wraps.
 */
public final class Camera2CameraCaptureResult implements CameraCaptureResult {
    private final CaptureResult captureResult;

    public Camera2CameraCaptureResult(CaptureResult captureResult) {
        this.captureResult = captureResult;
    }

    public CaptureResult getCaptureResult() {
        return captureResult;
    }

    @Override
    public long getTimestamp() {
        Long timestamp = captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        return timestamp == null ? -1L : timestamp;
    }
}

// Stand-in for CameraCaptureFailure, an internal of CameraX camera-core (not served): why a capture
// failed.
package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's capture failure (CameraX is not served): why a capture failed.
 */
public class CameraCaptureFailure {
    public enum Reason { ERROR }

    public CameraCaptureFailure(Reason reason) {
    }
}

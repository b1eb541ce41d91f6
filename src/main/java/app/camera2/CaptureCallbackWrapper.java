package app.camera2;

import android.hardware.camera2.CameraCaptureSession;

import cameraimpl.CaptureCallback;

/** Wrapper for a Camera2-style capture callback. */
public final class CaptureCallbackWrapper extends CaptureCallback {
    /** Wrapped callback. */
    public final CameraCaptureSession.CaptureCallback callback;

    /** Initializes callback wrapper. */
    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        // Null is rejected at construction, so the wrapped callback is never null afterwards.
        if (callback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.callback = callback;
    }
}

// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: focus and metering
// of a bound camera. The app holds its own copy of the focus-and-metering action,
// app.camera3.CaptureSettings, so that is the action type taken here.
package androidx.camera.core;

import app.camera3.CaptureSettings;

public interface CameraControl {
    /** Focuses and meters at the action's points; the action is cancelled after its timeout. */
    void startFocusAndMetering(CaptureSettings action);

    void cancelFocusAndMetering();
}

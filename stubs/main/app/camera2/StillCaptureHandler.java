// Stand-in for the still-capture pipeline of CameraX camera-core (not served), named
// app.camera2.StillCaptureHandler in the code that R8 merged; app.camera2.SettingsClickHandler (kind
// 0) null-checks its listener. Only that type is used.
package app.camera2;

public final class StillCaptureHandler {
    private StillCaptureHandler() {
    }

    public interface StillCaptureListener {
    }
}

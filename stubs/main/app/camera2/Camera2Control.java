// Stand-in for Camera2CameraControlImpl of CameraX camera-camera2 (not served), named
// app.camera2.Camera2Control in the code that R8 merged; app.camera2.AutoFocusChecker (a copy of a
// FocusMeteringControl listener) implements its capture-result listener and calls its session
// check. Only those members, plainly.
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class Camera2Control {
    private Camera2Control() {
    }

    /** Told each capture result; true when the listener is done and can be removed. */
    public interface ResultListener {
        boolean checkAfLocked(TotalCaptureResult result);
    }

    /**
     * True once the result comes from a request tagged with a session update id (a Long tag) at
     * least the given one, i.e. the repeating request that carries the focus settings is in use.
     */
    public static boolean isTimestampReached(TotalCaptureResult result, long sessionUpdateId) {
        CaptureRequest request = result.getRequest();
        if (request == null) {
            return false;
        }
        Object tag = request.getTag();
        return tag instanceof Long && (Long) tag >= sessionUpdateId;
    }
}

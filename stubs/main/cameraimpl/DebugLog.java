// Stand-in for the log call of CameraX's R8-merged callbacks on a kind they don't handle, named
// cameraimpl.DebugLog in the code that R8 merged (app.camera2.SettingsClickHandler's default kind).
package cameraimpl;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void logUnexpected(Object target) {
        Log.w("CameraX", "unexpected callback target: " + target);
    }
}

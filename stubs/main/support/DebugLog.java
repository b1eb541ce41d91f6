// Stand-in for the log call of CameraX's R8-merged runnables on a kind they don't handle (not
// served), named support.DebugLog in the code that R8 merged (app.camera3.TaskRunnable id 2).
package support;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(Object target) {
        Log.w("CameraX", "unexpected runnable target: " + target);
    }
}

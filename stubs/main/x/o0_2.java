// Stand-in for Logger, an internal of CameraX camera-core that the library doesn't expose
// (R8-minified x.o0_2); the R8-merged library branches of app.camera2.DispatchRunnable call it. Only
// the members they use, plainly.
package x;

import android.util.Log;

public final class o0_2 {
    private o0_2() {
    }

    /** Logger.e */
    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Logger.w */
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}

// Stand-in for MainThreadAsyncHandler, an internal of CameraX camera-core (not served), named
// threading.MainHandler in the code that R8 merged: one asynchronous handler on the main looper.
package threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private static volatile Handler instance;

    private MainHandler() {
    }

    public static Handler get() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    Looper looper = Looper.getMainLooper();
                    instance = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
                }
            }
        }
        return instance;
    }
}

// Stand-in for Threads.checkMainThread, an internal of CameraX camera-core that the library doesn't
// expose (named threading.ThreadAssert in the code that R8 merged); the merged library branches of
// app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package threading;

import android.os.Looper;

public final class ThreadAssert {
    private ThreadAssert() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}

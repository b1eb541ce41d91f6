// Stand-in for DeferrableSurface, an internal of CameraX camera-core that the library doesn't expose
// (R8-minified a0.o0_2); the R8-merged library branches of
// app.camera2.DelegatingCallback/WorkerRunnable call it. Only the members they use, plainly.
package a0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** A surface whose termination is reported through a completer. */
public class o0_2 {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer<Void> d;

    /** Terminates the surface: its termination completer (if attached) completes once. */
    public void a() {
        CallbackToFutureAdapter.Completer<Void> completer;
        synchronized (a) {
            completer = d;
            d = null;
        }
        if (completer != null) {
            completer.set(null);
        }
    }
}

// Stand-in for CameraX (the process-wide camera runtime), an internal of CameraX camera-core that
// the library doesn't expose (named app.camera3.CameraRuntime in the code that R8 merged); the
// merged library branches of app.camera3.MultiCallback call it. Only the members they use, plainly.
package app.camera3;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** The camera runtime; its initialisation is done at once on the stand-in. */
public final class CameraRuntime {
    public ListenableFuture<Void> getInitializeFuture() {
        return Futures.immediateFuture(null);
    }
}

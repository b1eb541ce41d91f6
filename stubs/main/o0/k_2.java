// Stand-in for a Recorder's recording record, an internal of CameraX camera-video that the library
// doesn't expose (R8-minified o0.k_2); the R8-merged library branches of app.camera2.WorkerRunnable
// call it. Only the members they use, plainly.
package o0;

import androidx.core.util.Consumer;

/** A recording: the listener its events go to. */
public final class k_2 {
    public final Consumer<j1_2> listener;

    public k_2(Consumer<j1_2> listener) {
        this.listener = listener;
    }
}

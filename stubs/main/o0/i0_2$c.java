// Stand-in for the Recorder's audio-source callback, an internal of CameraX camera-video that the
// library doesn't expose (R8-minified o0.i0_2$c); the R8-merged library branches of
// app.camera2.DispatchRunnable call it. Only the members they use, plainly.
package o0;

import androidx.core.util.Consumer;

/** Hands audio-source errors to the recording's error consumer (val$a). */
public final class i0_2$c implements r0.g_2.c_2 {
    public final Consumer<Throwable> val$a;

    public i0_2$c(Consumer<Throwable> errorConsumer) {
        this.val$a = errorConsumer;
    }
}

// Stand-in for Camera2CameraControlImpl, an internal of CameraX camera-camera2 that the library
// doesn't expose (R8-minified app.camera2.s_2); the R8-merged library branches of
// app.camera2.SwitchRunnable/DelegatingCallback call it. Only the members they use, plainly.
package app.camera2;

import java.util.concurrent.Executor;

/** A camera control: its executor (c), its session-config builder (m) and the config in use. */
public final class s_2 {
    public final Executor c;
    public final Builder m = new Builder();
    public Object current;

    public s_2(Executor executor) {
        this.c = executor;
    }

    /** Puts the given session config in use. */
    public void j(Object sessionConfig) {
        current = sessionConfig;
    }

    /** The session config being built (h). */
    public static final class Builder {
        public Object h;
    }
}

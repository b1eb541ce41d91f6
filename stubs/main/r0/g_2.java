// Stand-in for AudioSource, an internal of CameraX camera-video that the library doesn't expose
// (R8-minified r0.g_2); the R8-merged library branches of app.camera2.DispatchRunnable call it. Only
// the members they use, plainly.
package r0;

/** The audio source; c_2 is what it reports to. */
public final class g_2 {
    private g_2() {
    }

    public interface c_2 {
    }
}

// Stand-in for VideoRecordEvent, an internal of CameraX camera-video that the library doesn't expose
// (R8-minified o0.j1_2); the R8-merged library branches of app.camera2.WorkerRunnable call it. Only
// the members they use, plainly.
package o0;

/** A recording event: the recorder state it reports and an error code (0 = none). */
public final class j1_2 {
    public final i0_2.g_2 state;
    public final int error;

    public j1_2(i0_2.g_2 state, int error) {
        this.state = state;
        this.error = error;
    }
}

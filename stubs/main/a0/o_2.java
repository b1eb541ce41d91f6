// Stand-in for CameraCaptureCallback, an internal of CameraX camera-core that the library doesn't
// expose (R8-minified a0.o_2); the R8-merged library branches of
// app.camera2.DispatchRunnable/SwitchRunnable/WorkerRunnable call it. Only the members they use,
// plainly.
package a0;

/** Told how a capture went. */
public abstract class o_2 {
    /** onCaptureFailed */
    public abstract void b(w_2 failure);

    /** onCaptureCompleted */
    public abstract void c(r_2 result);
}

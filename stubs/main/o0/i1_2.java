// Stand-in for VideoOutput's source state, an internal of CameraX camera-video that the library
// doesn't expose (R8-minified o0.i1_2); the R8-merged library branches of app.camera2.WorkerRunnable
// call it. Only the members they use, plainly.
package o0;

public final class i1_2 {
    private i1_2() {
    }

    public enum a_2 { ACTIVE_STREAMING, ACTIVE_NON_STREAMING, INACTIVE }
}

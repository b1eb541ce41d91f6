// Stand-in for a camera-camera2 session handle, an internal of CameraX that the library doesn't
// expose (R8-minified z.m0_2); the R8-merged library branches of app.camera2.WorkerRunnable call it.
// Only the members they use, plainly.
package z;

/** Runs its action once, c(). */
public final class m0_2 {
    public final Runnable action;
    public boolean done;

    public m0_2(Runnable action) {
        this.action = action;
    }

    public void c() {
        if (!done) {
            done = true;
            action.run();
        }
    }
}

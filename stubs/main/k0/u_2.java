// Stand-in for a camera-core close handle, an internal of CameraX that the library doesn't expose
// (R8-minified k0.u_2); the R8-merged library branches of app.camera2.SwitchRunnable call it. Only
// the members they use, plainly.
package k0;

/** Runs its action once, d(). */
public final class u_2 {
    public final Runnable action;
    public boolean done;

    public u_2(Runnable action) {
        this.action = action;
    }

    public void d() {
        if (!done) {
            done = true;
            action.run();
        }
    }
}

// Stand-in for a camera session handle, an internal of CameraX that the library doesn't expose
// (R8-minified app.camera2.r0_2); the R8-merged library branches of app.camera2.WorkerRunnable call
// it. Only the members they use, plainly.
package app.camera2;

/** Holds handles (d) that run their action once, c(). */
public final class r0_2 {
    private r0_2() {
    }

    public static final class d {
        public final Runnable action;
        public boolean done;

        public d(Runnable action) {
            this.action = action;
        }

        public void c() {
            if (!done) {
                done = true;
                action.run();
            }
        }
    }
}

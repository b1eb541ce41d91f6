// Stand-in for a video-output holder with its result, an internal of CameraX camera-video that the
// library doesn't expose (R8-minified o0.h1_2); the R8-merged library branches of
// app.camera2.SwitchRunnable call it. Only the members they use, plainly.
package o0;

/** Holds a result (k) that is set once, b(value). */
public final class h1_2 {
    public final Result k = new Result();

    public static final class Result {
        public Object value;
        public boolean set;

        public void b(Object value) {
            if (!set) {
                this.value = value;
                set = true;
            }
        }
    }
}

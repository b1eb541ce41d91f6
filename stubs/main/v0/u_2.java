// Stand-in for EncoderImpl, an internal of CameraX camera-video that the library doesn't expose
// (R8-minified v0.u_2); the R8-merged library branches of
// app.camera2.DispatchRunnable/DelegatingCallback call it. Only the members they use, plainly.
package v0;

import java.util.concurrent.Executor;

/** An encoder: its log tag (a) and the executor its work runs on (h); b_2 is its buffer input. */
public final class u_2 {
    public final String a;
    public final Executor h;

    public u_2(String tag, Executor executor) {
        this.a = tag;
        this.h = executor;
    }

    public static final class b_2 {
        public final u_2 this$0;

        public b_2(u_2 encoder) {
            this.this$0 = encoder;
        }
    }
}

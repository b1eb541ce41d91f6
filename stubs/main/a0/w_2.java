// Stand-in for CameraCaptureFailure, an internal of CameraX camera-core that the library doesn't
// expose (R8-minified a0.w_2); the R8-merged library branches of app.camera2.SwitchRunnable call it.
// Only the members they use, plainly.
package a0;

import androidx.camera.core.impl.CameraCaptureFailure;

/** A failed capture; a_2 is the plain error. */
public class w_2 extends CameraCaptureFailure {
    public w_2(Reason reason) {
        super(reason);
    }

    public static final class a_2 extends w_2 {
        public a_2() {
            super(Reason.ERROR);
        }
    }
}

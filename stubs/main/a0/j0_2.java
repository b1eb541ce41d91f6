// Stand-in for CaptureConfig, an internal of CameraX camera-core that the library doesn't expose
// (R8-minified a0.j0_2); the R8-merged library branches of app.camera2.SwitchRunnable/WorkerRunnable
// call it. Only the members they use, plainly.
package a0;

import java.util.ArrayList;
import java.util.List;

/** The callbacks of one capture request. */
public final class j0_2 {
    public final List<o_2> e = new ArrayList<>();
}

// Stand-in for a capture-result collector, an internal of CameraX camera-core that the library
// doesn't expose (named frames.FrameCollector in the code that R8 merged); the merged library
// branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package frames;

import java.util.ArrayList;
import java.util.List;

/** The collected items. */
public final class FrameCollector {
    public final List<FrameItem> items = new ArrayList<>();

    public static final class FrameItem {
    }
}

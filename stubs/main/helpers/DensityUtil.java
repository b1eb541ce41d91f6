// Stand-in for CameraXExecutors, an internal of CameraX camera-core that the library doesn't expose
// (named helpers.DensityUtil in the code that R8 merged); the merged library branches of
// app.camera3.MultiCallback call it. Only the members they use, plainly.
package helpers;

import executors.InlineExecutor;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static InlineExecutor directExecutor() {
        return InlineExecutor.INSTANCE;
    }
}

// Stand-in for a surface holder reference, an internal of CameraX camera-core that the library
// doesn't expose (R8-minified session.SurfaceHolderRef); the R8-merged library branches of
// app.camera3.ActionRunnable call it. Only the members they use, plainly.
package session;

import android.view.Surface;

/** Holds a surface until it is released. */
public final class SurfaceHolderRef {
    public Surface surface;

    public SurfaceHolderRef(Surface surface) {
        this.surface = surface;
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}

// Stand-in for DeferrableSurface of CameraX camera-core (not served), named cameracore.ManagedSurface
// in the code that R8 merged; app.camera3.CameraCloseCallback closes one. Only close(), plainly.
package cameracore;

public final class ManagedSurface {
    public boolean closed;

    /** Marks the surface closed, so no new session uses it. */
    public void close() {
        closed = true;
    }
}

// Stand-in for SurfaceRequest.Result, an internal of CameraX camera-core that the library doesn't
// expose (R8-minified app.camera3.SurfaceEvent); the R8-merged library branches of
// app.camera3.ActionRunnable call it. Only the members they use, plainly.
package app.camera3;

import android.view.Surface;

/** What became of a requested surface (code: 4 = not provided) and the surface concerned. */
public final class SurfaceEvent {
    public final int code;
    public final Surface surface;

    public SurfaceEvent(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}

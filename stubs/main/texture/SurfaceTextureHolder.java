// Stand-in for a camera preview's SurfaceTexture holder, an internal of CameraX that the library
// doesn't expose (R8-minified texture.SurfaceTextureHolder); the R8-merged library branches of
// app.camera3.ActionRunnable call it. Only the members they use, plainly.
package texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** The texture and surface in use, and who to tell when they change. */
public final class SurfaceTextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onSurfaceChanged();
    }
}

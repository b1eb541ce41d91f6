// Stand-in for ProcessCameraProvider's initialisation step, an internal of CameraX camera-lifecycle
// that the library doesn't expose (named androidx.camera.lifecycle.c_2 in the code that R8 merged);
// the merged library branches of app.camera3.MultiCallback call it. Only the members they use,
// plainly.
package androidx.camera.lifecycle;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import app.camera3.CameraRuntime;

/** After the previous shutdown: initialise the camera runtime. */
public final class c_2 implements AsyncFunction<Object, Void> {
    public final CameraRuntime cameraX;

    public c_2(CameraRuntime cameraX) {
        this.cameraX = cameraX;
    }

    @Override
    public ListenableFuture<Void> apply(Object input) {
        return cameraX.getInitializeFuture();
    }
}

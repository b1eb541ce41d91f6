// Stand-in for ImageProxy, an internal of CameraX camera-core that the library doesn't expose (named
// androidx.camera.core.c_2 in the code that R8 merged); the merged library branches of
// app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package androidx.camera.core;

import android.graphics.Bitmap;

/** A captured image. */
public final class c_2 {
    public final Bitmap bitmap;

    public c_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

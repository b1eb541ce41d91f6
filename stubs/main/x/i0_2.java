// CameraX's ImageCapture under its R8-minified name x.i0_2, as the first-commit code
// (app.camera.CameraStartObserver) names it; it is the CameraX replacement's ImageCapture in
// stubs/main/androidx/camera.
package x;

import androidx.camera.core.ImageCapture;

public final class i0_2 extends ImageCapture {
    public i0_2(int targetRotation) {
        super(targetRotation);
    }
}

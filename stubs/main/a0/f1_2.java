// CameraX's LensFacingCameraFilter under its R8-minified name a0.f1_2, as the first-commit code
// (app.camera.CameraStartObserver) names it; it is the CameraX replacement's LensFacingCameraFilter
// in stubs/main/androidx/camera.
package a0;

import androidx.camera.core.impl.LensFacingCameraFilter;

public final class f1_2 extends LensFacingCameraFilter implements x.o_2 {
    public f1_2(int lensFacing) {
        super(lensFacing);
    }
}

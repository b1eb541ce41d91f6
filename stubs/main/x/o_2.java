// CameraX's CameraFilter under its R8-minified name x.o_2, as the first-commit code
// (app.camera.CameraStartObserver) names it; it is the CameraX replacement's CameraFilter in
// stubs/main/androidx/camera.
package x;

import androidx.camera.core.CameraFilter;

public interface o_2 extends CameraFilter {
}

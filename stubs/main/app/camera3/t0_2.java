// CameraX's Preview under its R8-minified name app.camera3.t0_2, as the first-commit code
// (app.camera.CameraStartObserver) names it; it is the CameraX replacement's Preview in
// stubs/main/androidx/camera.
package app.camera3;

import androidx.camera.core.Preview;

public final class t0_2 extends Preview {
}

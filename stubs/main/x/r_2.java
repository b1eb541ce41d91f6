// CameraX's CameraSelector under its R8-minified name x.r_2, as the first-commit code
// (app.camera.CameraStartObserver) names it; it is the CameraX replacement's CameraSelector in
// stubs/main/androidx/camera.
package x;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;

import java.util.LinkedHashSet;

public final class r_2 extends CameraSelector {
    public r_2(LinkedHashSet<o_2> cameraFilters) {
        super(new LinkedHashSet<CameraFilter>(cameraFilters));
    }
}

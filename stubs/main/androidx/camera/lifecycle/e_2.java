// CameraX's ProcessCameraProvider under its R8-minified name androidx.camera.lifecycle.e_2, as the
// first-commit code (app.camera.CameraStartObserver) names it; it is the CameraX replacement's
// ProcessCameraProvider in stubs/main/androidx/camera.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.LifecycleOwner;

/** d() = unbindAll(), a(owner, selector, group) = bindToLifecycle(owner, selector, group). */
public abstract class e_2 {
    public abstract void d();

    public abstract Camera a(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup);
}

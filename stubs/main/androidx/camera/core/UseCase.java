// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: the base of what
// can be bound to a camera.
package androidx.camera.core;

import androidx.camera.core.impl.StandInCamera;

public abstract class UseCase {
    private StandInCamera camera;

    /** The camera this use case is bound to, or null while it is unbound. */
    public Camera getCamera() {
        return camera;
    }

    StandInCamera boundCamera() {
        return camera;
    }

    /** Called by ProcessCameraProvider when it binds (camera) or unbinds (null) this use case. */
    public void setBoundCamera(StandInCamera camera) {
        this.camera = camera;
    }
}

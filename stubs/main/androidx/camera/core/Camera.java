// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: a camera that
// use cases are bound to.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}

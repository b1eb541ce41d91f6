// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: what a camera
// tells about itself.
package androidx.camera.core;

public interface CameraInfo {
    /** CameraSelector.LENS_FACING_FRONT or LENS_FACING_BACK. */
    int getLensFacing();
}

// Stand-in for CameraCaptureResult, an internal of CameraX camera-core (not served): the metadata of
// one capture (its timestamp only).
package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's capture result (CameraX is not served): the metadata of one capture.
 */
public interface CameraCaptureResult {
    long getTimestamp();
}

// Stand-in for the metadata-matching capture callback of CameraX camera-camera2's ZslControlImpl
// (not served), named cameraimpl.CaptureSessionHolder in the code that R8 merged;
// app.camera2.CaptureSessionState has a field of this type. Only the type is used.
package cameraimpl;

public final class CaptureSessionHolder {
}

// Stand-in for the reprocessing image reader (a SafeCloseImageReaderProxy) of CameraX
// camera-camera2's ZslControlImpl (not served), named androidx.camera.core.e_2 in the code that R8
// merged; app.camera2.CaptureSessionState has a field of this type. Only the type is used.
package androidx.camera.core;

public final class e_2 {
}

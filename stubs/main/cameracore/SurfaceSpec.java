// Stand-in for StreamSpec of CameraX camera-core (not served), named cameracore.SurfaceSpec in the
// code that R8 merged; app.camera3.CameraCloseCallback takes one. Only its type is used.
package cameracore;

public final class SurfaceSpec {
}

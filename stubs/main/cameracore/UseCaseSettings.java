// Stand-in for UseCaseConfig of CameraX camera-core (not served), named cameracore.UseCaseSettings
// in the code that R8 merged; app.camera3.CameraCloseCallback takes one. Only its type is used.
package cameracore;

public interface UseCaseSettings {
}

// Stand-in for the AutoValue implementation of CameraState.StateError in CameraX camera-core (not
// served), named app.camera3.StatusErrorValue in the code that R8 merged; app.camera3.CameraStateImpl
// takes one. Only its type is used.
package app.camera3;

public final class StatusErrorValue extends CameraStatus.StatusError {
}

// Stand-in for CameraState of CameraX camera-core (not served), named app.camera3.CameraStatus in
// the code that R8 merged; app.camera3.CameraStateImpl (a copy of its AutoValue implementation)
// extends it. Only the members that copy uses, plainly.
package app.camera3;

/** A camera's state: its type (an unboxed enum, 1..5) and an optional error. */
public abstract class CameraStatus {
    public abstract int getType();

    public abstract StatusError getError();

    /** CameraState.StateError. */
    public abstract static class StatusError {
    }
}

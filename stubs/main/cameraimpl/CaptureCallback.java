// Stand-in for CameraCaptureCallback, an internal of CameraX camera-core that the library doesn't
// expose (named cameraimpl.CaptureCallback in the code that R8 merged); the merged library branches
// of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package cameraimpl;

/** Told the metadata of a finished capture; a subclass overrides what it needs (as in CameraX, nothing by default). */
public abstract class CaptureCallback {
    public void onCaptureResult(CaptureResultHolder result) {
    }
}

// Stand-in for RequestWithCallback, an internal of CameraX camera-core that the library doesn't
// expose (named capture.ImageCaptureRequest in the code that R8 merged); the merged library branches
// of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package capture;

/** A still-capture request and its result (an ImageCaptureResult). */
public final class ImageCaptureRequest {
    public final Object result;

    public ImageCaptureRequest(Object result) {
        this.result = result;
    }
}

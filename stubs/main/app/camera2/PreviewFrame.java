// Stand-in for a closed capture session, an internal of CameraX camera-camera2 that the library
// doesn't expose (named app.camera2.PreviewFrame in the code that R8 merged); the merged library
// branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package app.camera2;

/** The session that closed. */
public final class PreviewFrame {
    public final PreviewUseCase session;

    public PreviewFrame(PreviewUseCase session) {
        this.session = session;
    }
}

// Stand-in for SynchronizedCaptureSessionBaseImpl, an internal of CameraX camera-camera2 that the
// library doesn't expose (named app.camera2.PreviewUseCase in the code that R8 merged); the merged
// library branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package app.camera2;

/**
 * A capture session: the repository of open sessions (registry), its state callback
 * (frameListener, told when it closed) and whether it finished (processFrame).
 */
public final class PreviewUseCase {
    public final SessionRegistry registry;
    public FrameListener frameListener;
    public boolean finished;

    public PreviewUseCase(SessionRegistry registry) {
        this.registry = registry;
    }

    public void processFrame(PreviewFrame frame) {
        finished = true;
    }

    public interface FrameListener {
        void onFrame(PreviewFrame frame);
    }
}

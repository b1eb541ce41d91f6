// Stand-in for the still-capture image hand-over task, an internal of CameraX camera-core that the
// library doesn't expose (named app.camera2.PendingAction in the code that R8 merged); the merged
// library branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package app.camera2;

import capture.CaptureExecutorHolder;

/** Kind 3 hands the captured image to the capture's image callback. */
public final class PendingAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public PendingAction(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((CaptureExecutorHolder) target).imageCallback.accept(payload);
    }
}

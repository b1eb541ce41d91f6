// Stand-in for ZslRingBuffer of CameraX camera-camera2 (not served), named scheduling.RequestScheduler
// in the code that R8 merged: the ring of the last camera images kept for zero-shutter-lag capture,
// which app.camera2.CaptureSessionState builds with its remove callback. Only its constructor is
// called, so it holds that callback.
package scheduling;

import executors.ThreadPoolExecutorHolder;

public final class RequestScheduler {
    public final ThreadPoolExecutorHolder onRemove;

    public RequestScheduler(ThreadPoolExecutorHolder onRemove) {
        this.onRemove = onRemove;
    }
}

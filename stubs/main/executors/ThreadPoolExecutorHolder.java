// Stand-in for the ring buffer's remove callback of CameraX camera-camera2's ZslControlImpl (not
// served; an image dropped from the buffer is closed), named executors.ThreadPoolExecutorHolder in
// the code that R8 merged; app.camera2.CaptureSessionState builds one for its RequestScheduler.
package executors;

/** Only constructed by its caller, so it declares nothing more. */
public final class ThreadPoolExecutorHolder {
}

// Stand-in for SessionConfig of CameraX camera-core (not served), named cameracore.SessionSetup in
// the code that R8 merged; app.camera3.CameraCloseCallback implements its listener. Only that
// listener, plainly.
package cameracore;

public final class SessionSetup {
    private SessionSetup() {
    }

    /** Told to release the use case's surface when its session setup is dropped. */
    public interface UpdateListener {
        void release();
    }
}

// Stand-in for the session-open callback of CameraX camera-camera2 (not served), named
// session.SessionCallback in the code that R8 merged (app.camera3.TaskRunnable kind 1): records on
// the session whether it opened.
package session;

import com.google.common.util.concurrent.FutureCallback;

public final class SessionCallback implements FutureCallback<Void> {
    public final CameraSession session;

    public SessionCallback(CameraSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Void result) {
        session.opened = true;
    }

    @Override
    public void onFailure(Throwable t) {
        session.failure = t;
    }
}

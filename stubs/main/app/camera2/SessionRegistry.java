// Stand-in for CaptureSessionRepository, an internal of CameraX camera-camera2 that the library
// doesn't expose (named app.camera2.SessionRegistry in the code that R8 merged); the merged library
// branches of app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package app.camera2;

import java.util.LinkedHashSet;
import java.util.Set;

/** The sessions being opened and the open ones, under one lock. */
public final class SessionRegistry {
    public final Object lock = new Object();
    public final Set<PreviewUseCase> pendingSessions = new LinkedHashSet<>();
    public final Set<PreviewUseCase> activeSessions = new LinkedHashSet<>();
}

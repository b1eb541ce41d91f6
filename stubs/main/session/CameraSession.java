// Stand-in for the capture session of CameraX camera-camera2 (not served), named
// session.CameraSession in the code that R8 merged (app.camera3.TaskRunnable kind 1 waits for its
// future on its executor). Only those members, plainly.
package session;

import android.util.Range;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class CameraSession {
    /** The frame-rate range used when a session sets none. */
    public static final Range<Long> DEFAULT_RANGE = new Range<>(0L, Long.MAX_VALUE);

    public final Executor executor;
    public final ListenableFuture<Void> future;
    /** Set by SessionCallback once the future is done. */
    public volatile boolean opened;
    public volatile Throwable failure;

    public CameraSession(Executor executor, ListenableFuture<Void> future) {
        this.executor = executor;
        this.future = future;
    }

    /** The future that completes once the session is configured. */
    public ListenableFuture<Void> sessionFuture() {
        return future;
    }
}

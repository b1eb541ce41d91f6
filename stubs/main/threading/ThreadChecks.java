// Stand-in for Threads.checkMainThread of CameraX camera-core (not served), named
// threading.ThreadChecks.ensureMainThread in app.camera3.CameraCloseCallback; the same check as
// threading.ThreadAssert.checkMainThread, handed on to it.
package threading;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void ensureMainThread() {
        ThreadAssert.checkMainThread();
    }
}

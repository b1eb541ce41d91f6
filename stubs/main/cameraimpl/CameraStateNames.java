// Stand-in for the encoder state enum's name(), an internal of CameraX camera-video (R8 enum
// unboxing) that the library doesn't expose (named cameraimpl.CameraStateNames in the code that R8
// merged); the merged library branches of app.camera2.DispatchRunnable2 call it. Only the members
// they use, plainly.
package cameraimpl;

public final class CameraStateNames {
    private static final String[] NAMES = {"CONFIGURED", "STARTED", "PAUSED", "STOPPING", "PENDING_START",
            "PENDING_START_PAUSED", "PENDING_RELEASE", "ERROR", "RELEASED"};

    private CameraStateNames() {
    }

    /** The name of an unboxed encoder state (numbered from 1), or "null". */
    public static String name(int state) {
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "null";
    }
}

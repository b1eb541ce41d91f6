// Stand-in for CameraState.Type's name() of CameraX camera-core (not served; R8 enum unboxing),
// named util.ThreadPoolExecutorHolder.nameOf in the code that R8 merged; app.camera3.CameraStateImpl
// prints it.
package util;

public final class ThreadPoolExecutorHolder {
    private static final String[] NAMES = {"PENDING_OPEN", "OPENING", "OPEN", "CLOSING", "CLOSED"};

    private ThreadPoolExecutorHolder() {
    }

    /** The name of an unboxed camera state type (numbered from 1), or "null". */
    public static String nameOf(int type) {
        return type >= 1 && type <= NAMES.length ? NAMES[type - 1] : "null";
    }
}

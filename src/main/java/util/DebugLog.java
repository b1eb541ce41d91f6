package util;

/**
 * The item preview's logging helper, app.log.DebugLog.log under another name.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void logValue(String message, int value, String tag) {
        app.log.DebugLog.log(message, value, tag);
    }
}

package common;

/**
 * The background panel's logging helper, app.log.DebugLog.log under another package.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message, Object value, String tag) {
        app.log.DebugLog.log(message, value, tag);
    }
}

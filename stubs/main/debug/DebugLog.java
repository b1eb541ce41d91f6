// Stand-in for the Umeng SDK's formatted log line (Umeng is not served); it also hands the billing
// screen's debug line, imported under this name, on to app.log.DebugLog.
package debug;

import android.util.Log;

/**
 * Stand-in for the Umeng SDK's formatted log line: message with each key replaced by the value at
 * the same index, printed at level 0 debug, 1 info, 2 warn, 3 error.
 */
public final class DebugLog {
    public static void print(String message, int level, String[] keys, String[] values) {
        String text = message == null ? "" : message;
        if (keys != null && values != null) {
            for (int i = 0; i < keys.length && i < values.length; i++) {
                if (keys[i] != null && values[i] != null) {
                    text = text.replace(keys[i], values[i]);
                }
            }
        }
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.DEBUG, "UMLog", text);
    }

    /** The billing screen's debug line under this name: app.log.DebugLog.log. */
    public static void log(String message, Object value, String tag) {
        app.log.DebugLog.log(message, value, tag);
    }
}

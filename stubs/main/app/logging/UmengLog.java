// Stand-in for the Umeng SDK's integration log for developers (Umeng is not served).
package app.logging;

import android.util.Log;

import app.config.UmengConfigure;
import debug.DebugLog;

/**
 * Stand-in for the Umeng SDK's integration log: messages for the developer, printed while the log
 * switch is on. Levels: 0 debug, 1 info, 2 warn, 3 error.
 */
public final class UmengLog {
    public static final String TAG = "UMLog";

    public static void logInfo(String message) {
        if (UmengConfigure.logEnabled) {
            Log.i(TAG, message);
        }
    }

    /** Prints message with each key replaced by the value at the same index. */
    public static void logFormatted(String message, int level, String extra, String[] keys, String[] values) {
        DebugLog.print(message + extra, level, keys, values);
    }

    public static void reportError(String message, int level, String[] keys, String[] values) {
        DebugLog.print(message, Math.max(level, 3), keys, values);
    }
}

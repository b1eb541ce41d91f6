// Stand-in for Tencent Bugly's internal error log, as the copied upgrade-module store calls it: logs
// the error at its level and counts it handled.
package app.util;

import android.util.Log;

/**
 * Stand-in for the crash reporter's internal error log: the error is logged at the level (0 debug
 * ... 3 error) and counts as handled, so callers need not print it again.
 */
public final class BitFlags {
    public static boolean isHandled(int level, Throwable error) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.DEBUG, "CrashReport", Log.getStackTraceString(error));
        return true;
    }
}

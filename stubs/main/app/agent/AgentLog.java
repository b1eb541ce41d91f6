// Stand-in for the Umeng analytics SDK's internal logger (Umeng is not served).
package app.agent;

import android.util.Log;

/**
 * Stand-in for the Umeng SDK's internal logger. Debug lines print only while debug is on; warnings
 * and errors always print.
 */
public final class AgentLog {
    public static final String TAG = "MobclickAgent";
    public static boolean debug = false;

    public static void log(String message) {
        if (debug) {
            Log.i(TAG, message);
        }
    }

    public static void log(String tag, String message, Throwable error) {
        if (debug) {
            Log.e(tag, message, error);
        }
    }

    public static void debug(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}

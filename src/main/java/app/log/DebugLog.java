package app.log;

import android.util.Log;

/** Debug logging outlined by R8: message and value joined, under the given tag. */
public final class DebugLog {

    public static void log(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }
}

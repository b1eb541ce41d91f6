// Stand-in for the Umeng SDK's module registry (Umeng is not served): the application context and
// each module's envelope sink.
package core;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the Umeng SDK's module registry: the application context and the envelope sink of
 * each module, found by event type (0x1xxx analytics, 0x8xxx internal, else common).
 */
public final class AppContext {
    public static Context context;
    public static final HashMap<String, Object> sinks = new HashMap<>();

    public static String getSinkKey(int eventType) {
        switch (eventType >> 12) {
            case 1: return "analytics";
            case 8: return "internal";
            default: return "common";
        }
    }
}

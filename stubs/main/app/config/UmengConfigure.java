// Stand-in for the Umeng SDK's configuration entry point (Umeng is not served): log switch, lock,
// pre-init and lookup of the optional modules.
package app.config;

import android.util.Log;

/**
 * Stand-in for the Umeng SDK's configuration entry point: the log switch, the configuration lock,
 * the pre-init step and class lookup for the optional SDK modules.
 */
public final class UmengConfigure {
    public static boolean logEnabled = false;
    public static final Object lock = new Object();
    public static boolean preInitDone = false;

    /** Runs once, before any module starts. */
    public static void preInit() {
        synchronized (lock) {
            if (!preInitDone) {
                preInitDone = true;
                if (logEnabled) {
                    Log.i("UMConfigure", "preInit");
                }
            }
        }
    }

    /** The named class, or null when that module is not part of the app. */
    public static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

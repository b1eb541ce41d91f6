/*
 * Reads a string setting from ConfigManager's store through the application context, returning
 * defaultValue when context is null.
 */
package envelope;

import android.content.Context;

import config.ConfigManager;

public final class PreferenceUtil {
    public static String getSetting(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return ConfigManager.getInstance(context.getApplicationContext()).store.get(key, defaultValue);
    }
}

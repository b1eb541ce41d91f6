// Stand-in for the Umeng SDK's server-pushed settings (Umeng is not served), kept in preferences.
package config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng SDK's server-pushed settings: values the log server returns are kept in
 * preferences and read back by key, with the caller's default when absent.
 */
public final class ConfigManager {
    private static ConfigManager instance;
    public final Store store;

    public ConfigManager(Context context) {
        this.store = new Store(context.getSharedPreferences("analytics_server_settings", Context.MODE_PRIVATE));
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String get(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        /** Keeps each top-level value of a JSON object reply; other replies are ignored. */
        public void putAll(String reply) {
            try {
                JSONObject json = new JSONObject(reply);
                SharedPreferences.Editor editor = preferences.edit();
                for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                    String key = keys.next();
                    editor.putString(key, json.get(key).toString());
                }
                editor.apply();
            } catch (Exception e) {
                // not a settings reply
            }
        }
    }
}

package config;

import android.app.Application;

/**
 * A source of remote configuration values. Each getter falls back to the default it is given when
 * the source has no value for the key.
 */
public interface ConfigRepository {
    String getVersion();

    void start(Application application, ConfigListener listener);

    /** Loads the values, then tells the callback whether that worked. */
    void init(Application application, InitCallback callback);

    boolean getBoolean(String key, boolean defaultValue);

    long getLong(long defaultValue, String key);

    String getString(String key, String defaultValue);

    double getDouble(double defaultValue, String key);
}

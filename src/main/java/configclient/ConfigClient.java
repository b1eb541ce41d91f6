package configclient;

import android.app.Application;

import config.ConfigListener;
import config.ConfigProvider;
import config.InitCallback;

/**
 * Client side of the remote configuration: starts its provider, and once the provider has loaded,
 * hands the caller's callback on to the provider's init. Values are read from the provider.
 */
public final class ConfigClient implements ConfigProvider {
    public final ConfigProvider provider;

    public ConfigClient(ConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public String getVersion() {
        return provider.getVersion();
    }

    @Override
    public void start(Application application, ConfigListener listener) {
        provider.start(application, listener);
    }

    @Override
    public void init(Application application, InitCallback callback) {
        provider.start(application, (ConfigCallback) () -> provider.init(application, callback));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return provider.getBoolean(key, defaultValue);
    }

    @Override
    public long getLong(long defaultValue, String key) {
        return provider.getLong(defaultValue, key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return provider.getString(key, defaultValue);
    }

    @Override
    public double getDouble(double defaultValue, String key) {
        return provider.getDouble(defaultValue, key);
    }
}

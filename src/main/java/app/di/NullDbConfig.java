package app.di;

import android.app.Application;

import config.ConfigListener;
import config.ConfigProvider;

import configclient.ConfigCallback;

import remote.preference.RemotePreferenceLoader;

public final class NullDbConfig implements ConfigProvider {
   @Override
   public final String getVersion() {
      return null;
   }

   @Override
   public final void start(Application application, ConfigListener listener) {
      ((ConfigCallback)listener).onLoaded();
   }

   @Override
   public final void stop(Application application, RemotePreferenceLoader remote) {
      remote.onSuccess();
   }

	@Override
	public final boolean getBoolean(String key, boolean defaultValue) {
		return false;
	}

	@Override
	public final long getLong(long defaultValue, String key) {
		return 0L;
	}

	@Override
	public final String getString(String key, String defaultValue) {
		return null;
	}

	@Override
	public final double getDouble(double defaultValue, String key) {
		return 0.0D;
	}
}

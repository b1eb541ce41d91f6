/*
 * ConfigProvider that holds no data: start and init report completion at once, getVersion gives
 * null, and each getter returns the caller's default.
 */
package app.di;

import android.app.Application;

import config.ConfigListener;
import config.ConfigProvider;

import configclient.ConfigCallback;

import config.InitCallback;

public final class NullDbConfig implements ConfigProvider {
   @Override
   public final String getVersion() {
      return null;
   }

   /**
    * The listener must be a ConfigCallback, or the cast throws ClassCastException before onLoaded
    * runs.
    */
   @Override
   public final void start(Application application, ConfigListener listener) {
      ((ConfigCallback)listener).onLoaded();
   }

   @Override
   public final void init(Application application, InitCallback remote) {
      remote.onSuccess();
   }

	@Override
	public final boolean getBoolean(String key, boolean defaultValue) {
		return defaultValue;
	}

	/**
	 * The default comes first here and in getDouble, unlike getBoolean and getString.
	 */
	@Override
	public final long getLong(long defaultValue, String key) {
		return defaultValue;
	}

	@Override
	public final String getString(String key, String defaultValue) {
		return defaultValue;
	}

	@Override
	public final double getDouble(double defaultValue, String key) {
		return defaultValue;
	}
}

package configclient;

import config.ConfigListener;

/** Start listener of a ConfigProvider: its values can be read once this is called. */
public interface ConfigCallback extends ConfigListener {
    void onLoaded();
}

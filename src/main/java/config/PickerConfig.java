package config;

import app.config.PickConfig;

/**
 * The photo picker's settings as FirstFragment names them: the default PickConfig.
 */
public final class PickerConfig extends PickConfig {
}

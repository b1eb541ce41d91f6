package config;

/**
 * ConfigRepository under the name its implementations (NullDbConfig, ConfigClient) and the settings
 * model use.
 */
public interface ConfigProvider extends ConfigRepository {
}

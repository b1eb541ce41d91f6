package loader;

import settings.AppConfig;

/**
 * Loads the crash reporter's settings once per process from the system properties
 * crashreport.channel, crashreport.app.id and crashreport.debug; a run with no app id starts no
 * crash reporter.
 */
public final class ConfigLoader {
    private static AppConfig config;

    public static synchronized Object get() {
        if (config == null) {
            config = new AppConfig(System.getProperty("crashreport.channel", "local"),
                    System.getProperty("crashreport.app.id"), Boolean.getBoolean("crashreport.debug"));
        }
        return config;
    }
}

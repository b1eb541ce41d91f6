package settings;

/**
 * The crash reporter's settings for this build: the channel label, the reporter's app id and
 * whether it logs in debug mode.
 */
public final class AppConfig {
    public final String label;
    public final String appKey;
    public final boolean debug;

    public AppConfig(String label, String appKey, boolean debug) {
        this.label = label;
        this.appKey = appKey;
        this.debug = debug;
    }
}

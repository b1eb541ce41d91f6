// Stand-in for the missing holder of the crash reporter's (Tencent Bugly's) settings: channel label,
// app id and debug flag.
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

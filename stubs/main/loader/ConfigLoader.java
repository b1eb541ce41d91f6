// Stand-in for the missing loader of the crash reporter's (Tencent Bugly's) settings: read from the
// system properties crashreport.*.
package loader;

import settings.AppConfig;

/**
 * Loads the crash reporter's settings from the system properties crashreport.channel,
 * crashreport.app.id and crashreport.debug (the start reads them once); a run with no app id
 * starts no crash reporter.
 */
public final class ConfigLoader {

    public static Object get() {
        return new AppConfig(System.getProperty("crashreport.channel", "local"),
                System.getProperty("crashreport.app.id"), Boolean.getBoolean("crashreport.debug"));
    }
}

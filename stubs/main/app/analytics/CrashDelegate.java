package app.analytics;

/**
 * Stand-in (Umeng SDK): what CrashHandler closes and flushes when the app crashes; implemented by
 * crash.CrashComponents.
 */
public interface CrashDelegate {
}

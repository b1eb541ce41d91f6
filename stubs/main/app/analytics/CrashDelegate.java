// Stand-in for the Umeng analytics SDK's crash delegate type (Umeng is not served): what
// CrashHandler closes on a crash; crash.CrashComponents implements it.
package app.analytics;

/**
 * Stand-in (Umeng SDK): what CrashHandler closes and flushes when the app crashes; implemented by
 * crash.CrashComponents.
 */
public interface CrashDelegate {
}

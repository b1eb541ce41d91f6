// Stand-in for the Android 12+ step of the inlined Tencent Bugly start (what it prepared is not in
// the code): it only marks itself done.
package compat;

/**
 * The step the crash-report start runs on Android 12 (API 31) and later. What it prepared is not in
 * the code, so it only marks itself done, once per process.
 */
public final class SdkHelper {
    public static boolean prepared;

    public static synchronized void prepare() {
        prepared = true;
    }
}

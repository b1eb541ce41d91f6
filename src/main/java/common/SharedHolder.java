/*
 * A process-wide static slot for one RateUsPrefs object, which starts out null.
 */
package common;

public final class SharedHolder {

    public static RateUsPrefs instance = null;
}

/*
 * Provides one log tag: a fixed prefix followed by this class's simple name.
 */
package common;

public final class LogTags {

    public static final String TAG = "d0d-" + LogTags.class.getSimpleName();
}

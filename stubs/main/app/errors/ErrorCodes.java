// Stand-in for the Umeng SDK's error messages (Umeng is not served).
package app.errors;

/**
 * Stand-in for the Umeng SDK's error messages.
 */
public final class ErrorCodes {
    public static final String EMPTY_APPKEY = "appkey is empty: set it in init or in the manifest";
}

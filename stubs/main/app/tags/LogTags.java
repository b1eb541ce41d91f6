// Stand-in for the Umeng SDK's init state and started-module tags (Umeng is not served).
package app.tags;

/**
 * Stand-in for the Umeng SDK's init state: initState is 1 once init has saved an app key; tags are
 * the names of the modules started.
 */
public final class LogTags {
    public static int initState = 0;
    public static String[] tags = new String[] {"analytics"};
}

/*
 * Exposes VERSION, which the static initializer sets to 0 when the class loads.
 */
package common;

public final class Constants {

    public static final int VERSION;

    static {
        VERSION = 0;
        "d0d-".concat(Constants.class.getSimpleName());
    }
}

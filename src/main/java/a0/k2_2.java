package a0;

/**
 * Helpers that R8 outlined into one class: h is name() of the unboxed media-type enum (1 VIDEO,
 * 2 IMAGE, as its values() come from app.camera2.j0_2.d(2)), c is a string built from a message and
 * a number.
 */
public final class k2_2 {

    public static String h(int mediaType) {
        switch (mediaType) {
            case 1:
                return "VIDEO";
            case 2:
                return "IMAGE";
            default:
                return "null";
        }
    }

    public static String c(String message, int value) {
        return message + value;
    }
}

package a0;

/**
 * An R8 string-concatenation outline: c(a, b) joins two strings.
 */
public final class j_2 {
    private j_2() {
    }

    public static String c(String first, String second) {
        return first + second;
    }
}

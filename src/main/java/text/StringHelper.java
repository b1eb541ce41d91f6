package text;

/**
 * Shared string concatenation helper.
 */
public final class StringHelper {

    /** Appends first and second to builder and returns the whole text. */
    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

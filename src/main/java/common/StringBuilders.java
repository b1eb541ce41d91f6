package common;

/**
 * Shared helper for building strings.
 */
public final class StringBuilders {

    /** A new StringBuilder holding start, ready for appending. */
    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}

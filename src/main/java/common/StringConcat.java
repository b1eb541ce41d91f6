package common;

/**
 * R8 string-concatenation outline: message followed by the number (priority.PriorityMapping's
 * error message).
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String message, int value) {
        return message + value;
    }
}

package app.util;

/**
 * String concatenation outlined by R8: the three parts in order.
 */
public final class MessageBuilder {

    public static String build(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}

package androidx.activity;

import com.google.common.base.Strings;

/**
 * Static helper that R8 merged under this name; typetoken.TypeToken (a copy of Guava's TypeToken)
 * formats its message with it: Guava's Strings.lenientFormat (%s placeholders).
 */
public final class StringFormat {
    private StringFormat() {
    }

    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}

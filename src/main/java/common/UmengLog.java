package common;

import com.google.common.base.Preconditions;

/**
 * R8 merge of static library helpers; checkArgument is Guava's Preconditions.checkArgument with the
 * arguments in the order typetoken.TypeToken passes them (argument, template, expression).
 */
public final class UmengLog {
    private UmengLog() {
    }

    public static void checkArgument(Object argument, String template, boolean expression) {
        Preconditions.checkArgument(expression, template, argument);
    }
}

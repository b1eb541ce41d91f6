/*
 * Holds 33554432 on API 31 and later, or on API 30 previews with a one-letter codename from S to
 * Z; otherwise 0.
 */
package binder;

import android.os.Build;

public final class MutabilityFlags {
    public static final int flag;

    static {
        flag = Build.VERSION.SDK_INT >= 31 || (Build.VERSION.SDK_INT >= 30 && (Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) ? 33554432 : 0;
    }
}

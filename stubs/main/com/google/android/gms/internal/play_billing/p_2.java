// Stand-in for Play Billing's internal logger (R8-minified p_2; Play Billing is not served), with
// only the two members the billing code calls.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p_2 {
    /** A debug line. */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** A warning. */
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}

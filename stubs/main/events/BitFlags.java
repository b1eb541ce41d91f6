// Stand-in for Play Billing's log events (R8-minified; Play Billing is not served).
package events;

import billing.BillingResult;

import com.google.android.gms.internal.play_billing.i3_2;

/**
 * Stand-in for Play Billing's builders of its log events (i3_2): a reason and an operation code,
 * with the result of a failed call.
 */
public final class BitFlags {

    public static i3_2 eventOf(int reason) {
        return new i3_2(reason, 0, null);
    }

    public static i3_2 errorEventOf(int reason, int operation, BillingResult result) {
        return new i3_2(reason, operation, result);
    }
}

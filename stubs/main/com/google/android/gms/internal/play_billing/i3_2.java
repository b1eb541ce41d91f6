// Stand-in for Play Billing's log event (R8-minified i3_2; Play Billing is not served): a reason and
// an operation code, with the result of a failed call. events.BitFlags builds it.
package com.google.android.gms.internal.play_billing;

import billing.BillingResult;

public final class i3_2 {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    public i3_2(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return "reason " + reason + " operation " + operation + (result == null ? "" : " " + result);
    }
}

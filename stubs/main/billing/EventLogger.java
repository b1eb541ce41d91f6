// Stand-in for Play Billing's event log (Play Billing is not served).
package billing;

import android.util.Log;

import com.google.android.gms.internal.play_billing.i3_2;

/**
 * Stand-in for Play Billing's event log: failed calls (log) and plain events (logEvent) are
 * written to logcat.
 */
public final class EventLogger {
    public void log(i3_2 event) {
        Log.w("BillingClient", "billing failure: " + event);
    }

    public void logEvent(i3_2 event) {
        Log.d("BillingClient", "billing event: " + event);
    }
}

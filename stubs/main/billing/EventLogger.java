// Stand-in for Play Billing's event log (Play Billing is not served).
package billing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import events.BitFlags;

/**
 * Stand-in for Play Billing's event log: failed calls (log) and plain events (logEvent) are kept
 * in order and written to logcat.
 */
public final class EventLogger {
    public final List<BitFlags.Event> events = new ArrayList<>();

    public synchronized void log(BitFlags.Event event) {
        events.add(event);
        Log.w("BillingClient", "billing failure: " + event);
    }

    public synchronized void logEvent(BitFlags.Event event) {
        events.add(event);
        Log.d("BillingClient", "billing event: " + event);
    }
}

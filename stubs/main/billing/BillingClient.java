// Stand-in for Play Billing's BillingClient API as the app calls it (Play Billing is not served).
package billing;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Play Billing's client API as the app calls it: its event log and the broadcast
 * manager that hands purchase updates to the listener.
 */
public abstract class BillingClient {
    public final EventLogger logger = new EventLogger();
    public final BroadcastManager broadcastManager;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.broadcastManager = new BroadcastManager(context, listener, logger);
    }

    public abstract boolean isReady();

    public abstract BillingResult launchBillingFlow(Activity activity, ProductParams params);
}

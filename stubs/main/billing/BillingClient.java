// Stand-in for Play Billing's BillingClient API as the app calls it (Play Billing is not served).
package billing;

import android.app.Activity;

/**
 * Stand-in for Play Billing's client API as the app calls it.
 */
public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract BillingResult launchBillingFlow(Activity activity, ProductParams params);
}

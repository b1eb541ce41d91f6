// Stand-in for Play Billing's PurchasesUpdatedListener (Play Billing is not served).
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's listener of purchase changes (a finished or canceled purchase flow).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

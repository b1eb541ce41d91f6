// Stand-in for Play Billing's SkuDetailsResponseListener (Play Billing is not served).
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's answer to a (pre-5.0) SKU query.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList<SkuDetails> skuList);
}

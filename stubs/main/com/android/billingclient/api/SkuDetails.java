// Stand-in for Play Billing's (pre-5.0) SkuDetails (Play Billing is not served).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's (pre-5.0) product description: its JSON (productId, price,
 * subscriptionPeriod, freeTrialPeriod ...).
 */
public final class SkuDetails {
    public final String originalJson;
    public final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }
}

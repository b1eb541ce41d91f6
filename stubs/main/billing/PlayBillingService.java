// Stand-in for the Play Store's billing service (com.android.vending, not rebuilt): a fixed
// catalogue that answers unpaid; only a test's grantPurchase adds a purchase.
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Play Store's billing service, which is not rebuilt: the binder a host (the
 * start program or a test) registers as com.android.vending's billing service. It lists a fixed
 * catalogue and answers unpaid: a purchase flow is always canceled, and only a test's own
 * grantPurchase call adds a purchase.
 */
public final class PlayBillingService extends Binder {
    public static final String PACKAGE = "com.android.vending";
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, "com.android.vending.billing.InAppBillingService");
    public static final String PRODUCT_ID = "profile_pro";

    public final List<Purchase> purchases = new ArrayList<>();

    /** The subscription with weekly, monthly and yearly base plans and a yearly offer with a week's trial. */
    public synchronized ArrayList<ProductDetails> queryProductDetails(String productType) {
        ArrayList<ProductDetails> list = new ArrayList<>();
        if ("subs".equals(productType)) {
            list.add(new ProductDetails(PRODUCT_ID, "subs", "Pro", Arrays.asList(
                    plan("weekly", null, phase("$1.99", "P1W")),
                    plan("monthly", null, phase("$4.99", "P1M")),
                    plan("yearly", null, phase("$29.99", "P1Y")),
                    plan("yearly", "yearly-trial", phase("Free", "P1W"), phase("$29.99", "P1Y")))));
        }
        return list;
    }

    public synchronized List<Purchase> querySubscriptions() {
        return new ArrayList<>(purchases);
    }

    public synchronized BillingResult acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchaseToken.equals(purchase.json.optString("purchaseToken"))) {
                try {
                    purchases.set(i, new Purchase(new JSONObject(purchase.originalJson).put("acknowledged", true).toString(), purchase.signature));
                } catch (Exception e) {
                    return BillingResults.ERROR_RESULT;
                }
                return BillingResults.OK;
            }
        }
        return BillingResults.INVALID_PURCHASE_TOKEN;
    }

    /**
     * For tests only: records a purchase of productId (state 1 purchased, 4 pending) and announces it
     * the way the Play Store does, with a PURCHASES_UPDATED broadcast.
     */
    public synchronized Purchase grantPurchase(Context context, String productId, int purchaseState) throws Exception {
        JSONObject json = new JSONObject();
        json.put("productIds", new JSONArray().put(productId));
        json.put("purchaseState", purchaseState);
        json.put("acknowledged", false);
        json.put("purchaseToken", "token-" + productId + "-" + (purchases.size() + 1));
        Purchase purchase = new Purchase(json.toString(), "");
        purchases.add(purchase);
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.putExtra(ReceiverRegistry.EXTRA_RESPONSE_CODE, 0);
        intent.putStringArrayListExtra(ReceiverRegistry.EXTRA_PURCHASES, new ArrayList<>(Arrays.asList(json.toString())));
        context.sendBroadcast(intent);
        return purchase;
    }

    private static ProductDetails.SubscriptionOfferDetails plan(String basePlanId, String offerId, ProductDetails.PricingPhase... phases) {
        String token = basePlanId + (offerId == null ? "" : ":" + offerId);
        return new ProductDetails.SubscriptionOfferDetails(basePlanId, offerId, token,
                new ProductDetails.PricingPhases(new ArrayList<>(Arrays.asList(phases))));
    }

    private static ProductDetails.PricingPhase phase(String price, String period) {
        return new ProductDetails.PricingPhase(price, period);
    }
}

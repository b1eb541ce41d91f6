// Stand-in for Play Billing's purchases-updated broadcast receiver (Play Billing is not served).
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import events.BitFlags;

/**
 * Stand-in for Play Billing's broadcast receiver: a PURCHASES_UPDATED broadcast from the Play Store
 * becomes a call of the purchases listener.
 */
public final class ReceiverRegistry extends BroadcastReceiver {
    public static final String EXTRA_RESPONSE_CODE = "RESPONSE_CODE";
    public static final String EXTRA_DEBUG_MESSAGE = "DEBUG_MESSAGE";
    public static final String EXTRA_PURCHASES = "INAPP_PURCHASE_DATA_LIST";
    /** The response code of a broadcast that carries none. */
    public static final int code = 6;

    public boolean registered;
    public final BroadcastManager manager;
    public final PurchasesUpdatedListener listener;
    public final EventLogger logger;

    public ReceiverRegistry(BroadcastManager manager, PurchasesUpdatedListener listener, EventLogger logger) {
        this.manager = manager;
        this.listener = listener;
        this.logger = logger;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BillingResult result = new BillingResult(intent.getIntExtra(EXTRA_RESPONSE_CODE, code), intent.getStringExtra(EXTRA_DEBUG_MESSAGE));
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            logger.logEvent(BitFlags.errorEventOf(15, 2, result));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = intent.getStringArrayListExtra(EXTRA_PURCHASES);
        if (data != null) {
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json, ""));
                } catch (Exception e) {
                    logger.log(BitFlags.errorEventOf(12, 2, BillingResults.ERROR_RESULT));
                }
            }
        }
        if (listener != null) {
            listener.onPurchasesUpdated(result, purchases);
        }
    }
}

// Stand-in for Play Billing's purchases-updated broadcast receiver (Play Billing is not served).
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.util.List;

import events.BitFlags;

/**
 * Stand-in for Play Billing's broadcast receiver: a PURCHASES_UPDATED broadcast from the Play Store
 * becomes a call of the purchases listener with the purchases the bound service holds.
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
    /** The client whose bound Play Store service holds the purchases (set by BillingClientImpl). */
    public BillingClientImpl client;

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
        // The broadcast only tells that the purchases changed: they are read from the Play Store
        // service the client is bound to, never from the extras, which any sender can fill.
        PlayBillingService service = client == null ? null : client.service;
        if (service == null) {
            logger.log(BitFlags.errorEventOf(2, 2, BillingResults.CLOSED));
            return;
        }
        List<Purchase> purchases = service.querySubscriptions();
        if (listener != null) {
            listener.onPurchasesUpdated(result, purchases);
        }
    }
}

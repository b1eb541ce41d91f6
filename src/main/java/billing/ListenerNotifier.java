/*
 * Runnable that hands a stored billing result to the purchases-updated listener kept in the
 * client's receiver registry, with no purchase list. When no listener is set, it only logs an
 * error under the BillingClient tag.
 */
package billing;

import com.google.android.gms.internal.play_billing.p_2;

public final class ListenerNotifier implements Runnable {
    public final BillingClient manager;
    public final BillingResult result;

    @Override
    public final void run() {
        BillingClient billingClient = this.manager;
        BillingResult billingResult = this.result;
        // The registry sits in the broadcast manager's secondary slot, so that manager must come
        // from the context constructor or this cast fails.
        PurchasesUpdatedListener listenerHolder = ((ReceiverRegistry) billingClient.broadcastManager.secondary).listener;
        BroadcastManager broadcastManager = billingClient.broadcastManager;
        if (listenerHolder != null) {
            ((PurchasesUpdatedListener) ((ReceiverRegistry) broadcastManager.secondary).listener)
                    .onPurchasesUpdated(billingResult, null);
            return;
        }
        ReceiverRegistry receiverRegistry = (ReceiverRegistry) broadcastManager.secondary;
        int code = ReceiverRegistry.code;
        receiverRegistry.getClass();
        p_2.e("BillingClient", "No valid listener is set in BroadcastManager");
    }

    public ListenerNotifier(BillingClient billingClient, BillingResult billingResult) {
        this.manager = billingClient;
        this.result = billingResult;
    }
}

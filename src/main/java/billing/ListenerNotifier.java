package billing;

import android.util.Log;

/**
 * Hands a billing result to the update listener, always with a null purchase list.
 */
public final class ListenerNotifier implements Runnable {
    public final BillingClientImpl manager;
    public final BillingResult result;

    @Override
    public final void run() {
        BillingClientImpl billingClient = this.manager;
        BillingResult billingResult = this.result;
        PurchasesUpdatedListener listenerHolder = ((ReceiverRegistry) billingClient.broadcastManager.secondary).listener;
        BroadcastManager broadcastManager = billingClient.broadcastManager;
        // With no listener set the result is dropped and only an error is logged.
        if (listenerHolder != null) {
            ((PurchasesUpdatedListener) ((ReceiverRegistry) broadcastManager.secondary).listener)
                    .onPurchasesUpdated(billingResult, null);
            return;
        }
        ReceiverRegistry receiverRegistry = (ReceiverRegistry) broadcastManager.secondary;
        int code = ReceiverRegistry.code;
        receiverRegistry.getClass();
        Log.w("BillingClient", "No valid listener is set in BroadcastManager");
    }

    public ListenerNotifier(BillingClientImpl billingClient, BillingResult billingResult) {
        this.manager = billingClient;
        this.result = billingResult;
    }
}

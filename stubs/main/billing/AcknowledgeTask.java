// Stand-in for Play Billing's acknowledge call on the billing thread (Play Billing is not served).
package billing;

import java.util.concurrent.Callable;

import app.billing.PlaceholderBitmapLoader;
import params.AcknowledgeParams;

/**
 * Stand-in for Play Billing's acknowledge call, run on the billing thread; the result is logged on
 * the client's handler.
 */
public final class AcknowledgeTask implements Callable<Void> {
    public final BillingClientImpl client;
    public final AcknowledgeParams params;
    public final PlaceholderBitmapLoader listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgeParams params, PlaceholderBitmapLoader listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final BillingResult result = client.service.acknowledge(params.purchaseToken);
        client.getHandler().post(() -> PlaceholderBitmapLoader.logBillingResult(result));
        return null;
    }
}

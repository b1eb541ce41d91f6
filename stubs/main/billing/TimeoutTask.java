// Stand-in for Play Billing's query timeout (Play Billing is not served): a purchase query that took
// too long ends with the timeout error and no purchases.
package billing;

import java.util.Collections;

import purchases.PurchaseResultHandler;

/**
 * Ends a purchase query that took too long: the handler gets the timeout error and no purchases.
 */
public final class TimeoutTask implements Runnable {
    public final BillingClientImpl client;
    public final PurchaseResultHandler handler;

    public TimeoutTask(BillingClientImpl client, PurchaseResultHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void run() {
        client.logger.log(events.BitFlags.errorEventOf(28, 9, BillingResults.ERROR_RESULT));
        handler.handle(BillingResults.ERROR_RESULT, Collections.emptyList());
    }
}

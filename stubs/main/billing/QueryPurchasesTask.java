// Stand-in for Play Billing's purchase query on the billing thread (Play Billing is not served).
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

import purchases.PurchaseResultHandler;

/**
 * Stand-in for Play Billing's purchase query, run on the billing thread; the purchases of the
 * product type go to the handler on the client's handler.
 */
public final class QueryPurchasesTask implements Callable<Void> {
    public final BillingClientImpl client;
    public final String productType;
    public final PurchaseResultHandler handler;

    public QueryPurchasesTask(BillingClientImpl client, String productType, PurchaseResultHandler handler) {
        this.client = client;
        this.productType = productType;
        this.handler = handler;
    }

    @Override
    public Void call() {
        final List<Purchase> purchases = "subs".equals(productType) ? client.service.querySubscriptions() : java.util.Collections.<Purchase>emptyList();
        client.getHandler().post(() -> handler.handle(BillingResults.OK, purchases));
        return null;
    }
}

/*
 * Runnable that reports a fixed error billing result: it logs an error event built from that
 * result through the client's logger, then passes the same result to the static logBillingResult
 * of the listener's class.
 */
package billing;

public final class ErrorReporter implements Runnable {
    public final BillingClient manager;
    public final app.billing.PlaceholderBitmapLoader listener;

    @Override
    public final void run() {
        EventLogger purchaseListener = this.manager.logger;
        BillingResult billingResult = BillingResults.ERROR_RESULT;
        purchaseListener.log(events.BitFlags.errorEventOf(24, 3, billingResult));
        this.listener.getClass();
        app.billing.PlaceholderBitmapLoader.logBillingResult(billingResult);
    }

    public ErrorReporter(BillingClient billingClient, app.billing.PlaceholderBitmapLoader placeholderBitmapLoader) {
        this.manager = billingClient;
        this.listener = placeholderBitmapLoader;
    }
}

package billing;

/**
 * Told once a connection attempt to the billing service has ended, connected or not.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished();
}

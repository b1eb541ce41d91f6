// Stand-in for Play Billing's BillingClientStateListener (Play Billing is not served): told when a
// connection attempt ends.
package billing;

/**
 * Told once a connection attempt to the billing service has ended, connected or not.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished();
}

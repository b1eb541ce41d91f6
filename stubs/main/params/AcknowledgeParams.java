// Stand-in for Play Billing's AcknowledgePurchaseParams (Play Billing is not served).
package params;

/**
 * Stand-in for Play Billing's acknowledge request: the purchase to acknowledge.
 */
public final class AcknowledgeParams {
    public String purchaseToken;
}

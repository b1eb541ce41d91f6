package params;

/**
 * Stand-in for Play Billing's acknowledge request: the purchase to acknowledge.
 */
public final class AcknowledgeParams {
    public String purchaseToken;
}

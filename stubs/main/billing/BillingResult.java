// Stand-in for Play Billing's BillingResult (Play Billing is not served).
package billing;

/**
 * Stand-in for Play Billing's result of one billing call: a response code (0 = OK) and a message.
 */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}

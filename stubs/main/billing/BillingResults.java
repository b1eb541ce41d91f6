// Stand-in for Play Billing's fixed results (Play Billing is not served).
package billing;

/**
 * Stand-in for Play Billing's fixed results. Codes: -2 feature not supported, -1 disconnected,
 * 0 OK, 1 user canceled, 2 service unavailable, 5 developer error, 6 error.
 */
public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "The purchase was canceled.");
    public static final BillingResult CLOSED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(2, "Billing service unavailable on device.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult DEVELOPER_ERROR = new BillingResult(5, "Invalid product type.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult ERROR_RESULT = new BillingResult(6, "Timeout communicating with service.");
}

// Stand-in for Play Billing's fixed billing results.
package billing;

import billing.BillingResult;

public final class BillingResponses {
    public static final BillingResult SUCCESS = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(2, "Billing service unavailable on device.");
    public static final BillingResult ALREADY_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult CLIENT_CLOSED = new BillingResult(5, "Client was already closed and can't be reused. Please create another instance.");

    private BillingResponses() {
    }
}

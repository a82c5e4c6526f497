// Stand-in for Play Billing's fixed billing results.
package billing;

import n2.g_2;

public final class BillingResponses {
    public static final g_2 SUCCESS = new g_2(0, "");
    public static final g_2 SERVICE_DISCONNECTED = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 SERVICE_UNAVAILABLE = new g_2(2, "Billing service unavailable on device.");
    public static final g_2 ALREADY_CONNECTING = new g_2(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 CLIENT_CLOSED = new g_2(5, "Client was already closed and can't be reused. Please create another instance.");

    private BillingResponses() {
    }
}

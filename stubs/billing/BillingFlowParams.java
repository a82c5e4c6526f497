// Stand-in for Play Billing's BillingFlowParams: the account id and the products a purchase flow buys.
package billing;

import java.util.ArrayList;

public final class BillingFlowParams {
    public final String accountId;
    public final ArrayList products;

    public BillingFlowParams(String accountId, ArrayList products) {
        this.accountId = accountId;
        this.products = products;
    }
}

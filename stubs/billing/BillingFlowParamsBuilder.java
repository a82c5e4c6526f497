// Stand-in for Play Billing's BillingFlowParams builder: the account id and the products to buy.
package billing;

import java.util.ArrayList;

public final class BillingFlowParamsBuilder {
    public String accountId;
    public ArrayList products;
    public PendingPurchasesParams pendingPurchasesParams;

    public BillingFlowParams build() {
        return new BillingFlowParams(accountId, products);
    }
}

// Stand-in for Play Billing's BillingFlowParams: the account id and the products a purchase flow buys.
package n2;

import java.util.ArrayList;

public final class f_2 {
    public final String accountId;
    public final ArrayList products;

    public f_2(String accountId, ArrayList products) {
        this.accountId = accountId;
        this.products = products;
    }
}

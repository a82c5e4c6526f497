// Stand-in for Play Billing's QueryProductDetailsParams: the products to query.
package billing;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List products;

    public QueryProductDetailsParams(k2.f_2 builder) {
        this.products = builder.products;
    }
}

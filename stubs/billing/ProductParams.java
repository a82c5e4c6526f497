// Stand-in for Play Billing's ProductDetailsParams: a product of a purchase flow and its offer token.
package billing;

import app.util.DataHolder;

public final class ProductParams {
    public final billing.Product product;
    public final String offerToken;

    public ProductParams(DataHolder builder) {
        this.product = (billing.Product) builder.primary;
        this.offerToken = (String) builder.secondary;
    }
}

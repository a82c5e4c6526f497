// Stand-in for Play Billing's ProductDetailsParams: a product of a purchase flow and its offer token.
package billing;

import app.util.DataHolder;

public final class ProductParams {
    public final n2.j_2 product;
    public final String offerToken;

    public ProductParams(DataHolder builder) {
        this.product = (n2.j_2) builder.primary;
        this.offerToken = (String) builder.secondary;
    }
}

// Stand-in for Play Billing's QueryProductDetailsParams: the products to query.
package n2;

import java.util.List;

public final class m_2 {
    public final List products;

    public m_2(k2.f_2 builder) {
        this.products = builder.products;
    }
}

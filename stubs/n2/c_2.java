// Stand-in for Play Billing's BillingFlowParams builder: the account id and the products to buy.
package n2;

import java.util.ArrayList;

public final class c_2 {
    public String k;
    public ArrayList n;
    public e_2 p;

    public f_2 a() {
        return new f_2(k, n);
    }
}

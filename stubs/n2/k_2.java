// Stand-in for Play Billing's ProductDetailsResponseListener.
package n2;

import java.util.ArrayList;

public interface k_2 {
    void a(g_2 billingResult, ArrayList productDetailsList);
}

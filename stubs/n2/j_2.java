// Stand-in for Play Billing's ProductDetails: read from the details JSON the Play Store answers.
package n2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class j_2 {
    public final String productId;
    // Subscription offers; null for a one-time product.
    public final List h;
    private final h_2 oneTimeOffer;

    public j_2(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        productId = details.getString("productId");
        JSONObject oneTime = details.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new h_2(oneTime.getString("offerIdToken"));
        JSONArray offers = details.optJSONArray("subscriptionOfferDetails");
        List list = null;
        if (offers != null) {
            list = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                list.add(new i_2(offer.getString("basePlanId"), offer.getString("offerIdToken")));
            }
        }
        h = list;
    }

    public h_2 a() {
        return oneTimeOffer;
    }
}

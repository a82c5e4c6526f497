// Stand-in for Play Billing's ProductDetails: read from the details JSON the Play Store answers.
package billing;

import billing.SubscriptionOfferDetails;

import billing.OneTimePurchaseOfferDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the product id and the offer tokens, unlike Play Billing's ProductDetails, which also
 * exposes the product type, name, title and description.
 */
public final class Product {
    public final String productId;
    // Subscription offers; null for a one-time product.
    public final List subscriptionOffers;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    public Product(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        productId = details.getString("productId");
        JSONObject oneTime = details.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime.getString("offerIdToken"));
        JSONArray offers = details.optJSONArray("subscriptionOfferDetails");
        List list = null;
        if (offers != null) {
            list = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                list.add(new SubscriptionOfferDetails(offer.getString("basePlanId"), offer.getString("offerIdToken")));
            }
        }
        subscriptionOffers = list;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }
}

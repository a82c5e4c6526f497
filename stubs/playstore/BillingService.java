// Stand-in for the Play Store's billing service: answers product details from its catalogue and purchase flows unpaid, unless a test sets a purchase.
package playstore;

import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingService extends Binder {
    // Product id -> product details JSON (productId, type, and its offers).
    public static final Map<String, String> products = new HashMap<>();
    // Purchase data and signature the flows answer; null answers 1 (the user did not pay).
    public static String purchase;
    public static String signature;
    // Each launched flow as "productId offerToken accountId".
    public static final List<String> launched = new ArrayList<>();

    public String details(String productId, String type) throws JSONException {
        String json = products.get(productId);
        return json != null && new JSONObject(json).getString("type").equals(type) ? json : null;
    }

    public Bundle buy(String productId, String offerToken, String accountId) {
        launched.add(productId + " " + offerToken + " " + accountId);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", purchase == null ? 1 : 0);
        answer.putString("INAPP_PURCHASE_DATA", purchase);
        answer.putString("INAPP_DATA_SIGNATURE", signature);
        return answer;
    }
}

// Stand-in for Play Billing's BillingClient: queries product details and launches purchase flows through the Play Store's billing service it is bound to.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.d_2;

import app.webbridge.PurchaseListener;

import billing.BillingConnection;
import billing.BillingResponses;
import billing.ProductParams;

import com.android.billingclient.api.Purchase;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import playstore.BillingService;

public final class PlayBillingClient {
    public final Context context;
    private final PurchaseListener listener;
    public final d_2 logger = new d_2(0);
    public final String libraryVersion = "7.1.1";
    // 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int state;
    public BillingConnection connection;
    public BillingService service;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PlayBillingClient(Context context, PurchaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return state == 2 && service != null;
    }

    /**
     * Returns nothing and opens no activity, unlike Play Billing, which returns a BillingResult
     * and shows the purchase screen; here the bound service answers at once, and the result goes
     * to the purchase listener on the main looper.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = BillingResponses.SERVICE_DISCONNECTED;
        List purchases = null;
        if (isReady()) {
            ProductParams product = (ProductParams) params.products.get(0);
            Bundle answer = service.buy(product.product.productId, product.offerToken, params.accountId);
            String data = answer.getString("INAPP_PURCHASE_DATA");
            try {
                purchases = data == null ? null : CollectionsKt.listOf(new Purchase(data, answer.getString("INAPP_DATA_SIGNATURE")));
                result = new BillingResult(answer.getInt("RESPONSE_CODE"), "");
            } catch (JSONException e) {
                result = new BillingResult(6, e.getMessage());
            }
        }
        BillingResult reported = result;
        List reportedPurchases = purchases;
        main.post(() -> listener.reportPurchases(reported, reportedPurchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        BillingResult result = BillingResponses.SERVICE_DISCONNECTED;
        ArrayList found = new ArrayList();
        if (isReady()) {
            result = BillingResponses.SUCCESS;
            try {
                for (Object item : params.products) {
                    n2.a_2 product = (n2.a_2) item;
                    String json = service.details(product.a, product.b);
                    if (json != null) {
                        found.add(new Product(json));
                    }
                }
            } catch (JSONException e) {
                result = new BillingResult(6, e.getMessage());
                found.clear();
            }
        }
        BillingResult reported = result;
        main.post(() -> responseListener.onProductDetailsResponse(reported, found));
    }
}

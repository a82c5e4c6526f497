/*
 * Runs a product-details query for a purchase request from the page, as a one-argument Kotlin
 * lambda. invoke casts its argument to the JSON payload string and passes it to launchPurchase.
 * That method reads the product id, builds a single-item query typed "inapp" for kind 0 or "subs"
 * for any other kind, and starts an asynchronous query on the activity's billing client. The
 * parsed JSON object and a 0 or 1 tag go to a BillingResponseListener, so the query result is
 * handled there after launchPurchase has returned.
 */
package app.webbridge;

import com.tortavel.publictransportcard.MainActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/** Queries the billing client for the product named in a purchase payload: kind 0 is a
 * one-time product ("productId"), any other kind a subscription ("subscriptionId"). */
public final class PurchaseHandler extends Lambda implements Function1 {

    /**
     * Only 0 is special. Every other value, 1 or 7 alike, selects the subscription path.
     */
    public final int kind;
    public final WebBridge bridge;

    public PurchaseHandler(WebBridge bridge, int kind) {
        super(1);
        this.bridge = bridge;
        this.kind = kind;
    }

    /**
     * A payload that lacks the key for its kind makes getString throw JSONException, and no query
     * is sent. For example, {"subscriptionId":"x"} with kind 0 fails this way.
     */
    public final void launchPurchase(String payload) {
        try {
            switch (kind) {
                case 0: {
                    MainActivity activity = bridge.activity;
                    JSONObject object = new JSONObject(payload);
                    k2.f_2 paramsBuilder = new k2.f_2();
                    n2.a_2 productBuilder = new n2.a_2();
                    productBuilder.a = object.getString("productId");
                    productBuilder.b = "inapp";
                    paramsBuilder.setProductList(CollectionsKt.listOf(productBuilder.a()));
                    billing.QueryProductDetailsParams params = new billing.QueryProductDetailsParams(paramsBuilder);
                    billing.PlayBillingClient billingClient = activity.billingClient;
                    billingClient.queryProductDetailsAsync(params, new BillingResponseListener(activity, object, 0));
                    return;
                }
                default: {
                    MainActivity activity = bridge.activity;
                    JSONObject object = new JSONObject(payload);
                    k2.f_2 paramsBuilder = new k2.f_2();
                    n2.a_2 productBuilder = new n2.a_2();
                    productBuilder.a = object.getString("subscriptionId");
                    productBuilder.b = "subs";
                    paramsBuilder.setProductList(CollectionsKt.listOf(productBuilder.a()));
                    billing.QueryProductDetailsParams params = new billing.QueryProductDetailsParams(paramsBuilder);
                    billing.PlayBillingClient billingClient = activity.billingClient;
                    // The listener gets tag 1 here rather than this handler's kind, so any
                    // non-zero kind reaches it as 1.
                    billingClient.queryProductDetailsAsync(params, new BillingResponseListener(activity, object, 1));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as a JSON parse error propagate unchanged to the caller of
            // invoke.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: launchPurchase((String) arg); break;
            default: launchPurchase((String) arg); break;
        }
        return unit;
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) to end a code path.
        throw (T) thrown;
    }
}

/*
 * Launches the in-app billing flow for the first product in a product-details reply, passing the
 * payload's userId as the account id to the host's billing client. The variant given at
 * construction selects the path. Variant 0 buys a one-time product with its one-time offer token.
 * Any other variant looks through the product's subscription offers for the payload's basePlanId
 * and buys the matching offer. Any exception thrown, including checked JSON errors from the
 * payload, leaves through rethrow unchanged.
 */
package app.webbridge;

import com.tortavel.publictransportcard.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.DataHolder;

import org.json.JSONObject;

/**
 * [BillingResponseListener]
 *
 * Listener for product details responses. It launches the in-app billing flow
 * for the first returned product: as an In-app Product for variant 0, otherwise
 * as a subscription with the base plan given in the payload.
 *
 * @param[activity] app main activity
 * @param[payloadJsonObject] data needed to create a purchase
 */
public final class BillingResponseListener implements billing.ProductDetailsResponseListener {

  public final MainActivity activity;
  public final JSONObject payloadJsonObject;

  /* Constructor. */
  public BillingResponseListener(
      MainActivity activity,
      JSONObject payloadJsonObject,
      int variant) {
    super();
    this.variant = variant;
    this.activity = activity;
    this.payloadJsonObject = payloadJsonObject;
  }

  /**
   * Zero selects the one-time product path; every other value selects the subscription path.
   */
  public final int variant;

  public final void onProductDetailsResponse(
      billing.BillingResult billingResult, ArrayList productDetailsList) {
    try {
      final MainActivity host = activity;
      final JSONObject payload = payloadJsonObject;

      switch (this.variant) {
        case 0: {
          Intrinsics.checkNotNullParameter(host, "this$0");
          Intrinsics.checkNotNullParameter(payload, "$payloadJsonObject");
          Intrinsics.checkNotNullParameter(billingResult, "billingResult");

          // Only the first product is used. An empty list throws IndexOutOfBoundsException, and a
          // missing userId key makes getString throw JSONException.
          billing.Product product = (billing.Product) productDetailsList.get(0);
          String userId = payload.getString("userId");
          Intrinsics.checkNotNullExpressionValue(userId, "getString(...)");

          final DataHolder productParams = new DataHolder();
          productParams.primary = product;
          // The offer token is added to the params only when the product has one-time offer
          // details with a non-null token; otherwise secondary stays unset.
          if (null != product.getOneTimePurchaseOfferDetails()) {
            product.getOneTimePurchaseOfferDetails().getClass();
            String offerToken = product.getOneTimePurchaseOfferDetails().offerToken;
            if (offerToken != null) {
              productParams.secondary = offerToken;
            }
          }

          List params = CollectionsKt.listOf(productParams.buildParams());

          // The pending-purchases params and a copy of the one-entry product list are attached
          // before build(), and accountId carries the payload's userId into the flow.
          billing.BillingFlowParamsBuilder builder = new billing.BillingFlowParamsBuilder();
          final billing.PendingPurchasesParams pendingPurchaseParams = new billing.PendingPurchasesParams();
          pendingPurchaseParams.a = 0;
          pendingPurchaseParams.b = 0;
          pendingPurchaseParams.c = true;
          builder.pendingPurchasesParams = pendingPurchaseParams;
          builder.products = new ArrayList(params);
          builder.accountId = userId;

          billing.BillingFlowParams flowParams = builder.build();
          billing.PlayBillingClient billingClient = host.billingClient;
          // An unset billing client ends in an uninitialized-property exception rather than a
          // silent return, so the flow is never started without a client.
          if (null != billingClient) {
            billingClient.launchBillingFlow(host.self, flowParams);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
          }
          return;
        }

        default: {
          Intrinsics.checkNotNullParameter(host, "this$0");
          Intrinsics.checkNotNullParameter(payload, "$payloadJsonObject");
          Intrinsics.checkNotNullParameter(billingResult, "billingResult");

          billing.Product product = (billing.Product) productDetailsList.get(0);
          // Both keys must be present in the payload; a missing one throws JSONException before
          // any offer lookup.
          String basePlanId = payload.getString("basePlanId");
          Intrinsics.checkNotNullExpressionValue(basePlanId, "getString(...)");
          String userId = payload.getString("userId");
          Intrinsics.checkNotNullExpressionValue(userId, "getString(...)");
          Iterable list = product.subscriptionOffers;
          // Null subscription offers, or no offer matching the base plan, fall through to the
          // final return, with no flow launched and nothing reported.
          if (list != null) {
            // Find the offer whose base plan matches the requested one.
            Iterator iter = list.iterator();
            Object offer;
            // Linear scan: the loop ends with offer set to the first entry whose basePlanId equals
            // the requested one, or to null when the iterator runs out. For example, with offers
            // for plans monthly and yearly and a request for yearly, it stops on the second entry.
            do {
              if (!iter.hasNext()) {
                offer = null;
                break;
              }
              offer = iter.next();
            } while (!Intrinsics.areEqual(((billing.SubscriptionOfferDetails) offer).basePlanId, basePlanId));

            billing.SubscriptionOfferDetails subscription = (billing.SubscriptionOfferDetails) offer;
            if (subscription != null) {
              final DataHolder productParams = new DataHolder();
              productParams.primary = product;
              if (null != product.getOneTimePurchaseOfferDetails()) {
                product.getOneTimePurchaseOfferDetails().getClass();
                String offerToken = product.getOneTimePurchaseOfferDetails().offerToken;
                if (offerToken != null) {
                  productParams.secondary = offerToken;
                }
              }

              // The subscription offer token overwrites any one-time token set just above, so the
              // flow always buys the matched base plan's offer.
              productParams.secondary = subscription.offerToken;
              List params = CollectionsKt.listOf(productParams.buildParams());

              billing.BillingFlowParamsBuilder builder = new billing.BillingFlowParamsBuilder();
              final billing.PendingPurchasesParams pendingPurchaseParams = new billing.PendingPurchasesParams();
              pendingPurchaseParams.a = 0;
              pendingPurchaseParams.b = 0;
              pendingPurchaseParams.c = true;
              builder.pendingPurchasesParams = pendingPurchaseParams;
              builder.products = new ArrayList(params);
              builder.accountId = userId;

              billing.BillingFlowParams flowParams = builder.build();
              billing.PlayBillingClient billingClient = host.billingClient;
              if (null != billingClient) {
                billingClient.launchBillingFlow(host.self, flowParams);
                return;
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
              }
            }
          }
          return;
        }
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Throws the given Throwable as it is. The unchecked generic cast lets checked exceptions such
   * as JSONException escape a method that declares none. The RuntimeException return type only
   * exists so callers can write throw rethrow(e).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

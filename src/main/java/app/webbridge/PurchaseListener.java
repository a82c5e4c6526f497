/*
 * Serves two callback roles for the main activity. As a purchases callback, it turns a billing
 * result and its purchases into one JSON object and sends it to the page through the bridge as
 * onPurchasesUpdate. As a consent callback, it only logs update failures. On a successful update
 * it either reports the dismissal at once, when Ads may already be requested, or loads the
 * preloaded consent form. A ConsentFormDismissListener of variant 1 receives the outcome in both
 * cases.
 */
package app.webbridge;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.tortavel.publictransportcard.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import consent.ConsentComponents;
import consent.ConsentError;
import consent.ConsentForm;
import consent.ConsentFormBuilder;
import consent.ConsentFormLoader;
import consent.ConsentInformationImpl;
import consent.MainThread;
import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;
import consent.ReadyForm;

/**
 * [PurchaseListener]
 *
 * Listener for purchase updates from the in-app billing flow and for consent
 * information updates. Purchase updates are converted into a JSON object that
 * is passed to the web bridge to communicate with the front-end.
 *
 * Each purchase carries standard fields such as `isAcknowledged`, `originalJson`,
 * `purchaseToken`, `products`, `signature`, as well as App-defined data
 * `obfuscatedAccountId` and `obfuscatedProfileId`.
 */
public final class PurchaseListener implements OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {

  public final MainActivity activity;

  /* Constructor. */
  public PurchaseListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * A null list still yields an empty purchases array, so the page always receives both the
   * billingResult and purchases keys.
   */
  public final void reportPurchases(final billing.BillingResult billingResult, List list) {
    try {
      final MainActivity host = activity;
      Intrinsics.checkNotNullParameter(host, "this$0");
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");

      JSONObject billingResultJson = new JSONObject();
      billingResultJson.put("responseCode", billingResult.responseCode);

      JSONArray purchasesJsonArray = new JSONArray();
      if (list != null) {
        for (Purchase purchase : (List<Purchase>) list) {
          JSONObject purchaseJson = new JSONObject();

          JSONObject accountJson = purchase.parsedJson;
          String accountId = accountJson.optString("obfuscatedAccountId");
          String profileId = accountJson.optString("obfuscatedProfileId");
          n2.a_2 accountIdentifiers;
          if (accountId == null && profileId == null) {
            accountIdentifiers = null;
          } else {
            accountIdentifiers = new n2.a_2();
            accountIdentifiers.a = accountId;
            accountIdentifiers.b = profileId;
          }
          purchaseJson.put(
              "obfuscatedAccountId",
              (accountIdentifiers != null ? accountIdentifiers.a : null));

          JSONObject originalJson = purchase.parsedJson;
          String accountId2 = originalJson.optString("obfuscatedAccountId");
          String profileId2 = originalJson.optString("obfuscatedProfileId");
          n2.a_2 profileIdentifiers;
          if (accountId2 == null && profileId2 == null) {
            profileIdentifiers = null;
          } else {
            profileIdentifiers = new n2.a_2();
            profileIdentifiers.a = accountId2;
            profileIdentifiers.b = profileId2;
          }
          purchaseJson.put(
              "obfuscatedProfileId", (profileIdentifiers != null ? profileIdentifiers.b : null));

          String orderId = originalJson.optString("orderId");
          // An empty or missing orderId becomes null, and org.json's put with a null value removes
          // the key, so the field is absent from the report.
          purchaseJson.put("orderId", TextUtils.isEmpty(orderId) ? null : orderId);

          purchaseJson.put(
              "packageName", originalJson.optString("packageName"));
          purchaseJson.put("products", new JSONArray(purchase.getProducts()));
          // A stored state of 4 maps to 2. Every other value, including a missing one that
          // defaults to 1, maps to 1; for example, 0 gives 1.
          purchaseJson.put(
              "purchaseState", originalJson.optInt("purchaseState", 1) != 4 ? 1 : 2);
          purchaseJson.put("purchaseTime", originalJson.optLong("purchaseTime"));
          // The token field is preferred, with purchaseToken as the fallback; if neither exists,
          // the value is an empty string.
          String purchaseToken = originalJson.optString("token",
              originalJson.optString("purchaseToken"));
          purchaseJson.put("purchaseToken", purchaseToken);
          // Defaults when absent: quantity 1 and acknowledged true, while autoRenewing reads as
          // false.
          purchaseJson.put("quantity", originalJson.optInt("quantity", 1));
          purchaseJson.put("signature", purchase.signature);
          purchaseJson.put(
              "isAcknowledged", originalJson.optBoolean("acknowledged", true));
          purchaseJson.put("isAutoRenewing", originalJson.optBoolean("autoRenewing"));
          purchaseJson.put("originalJson", purchase.originalJson);
          purchasesJsonArray.put(purchaseJson);
        }
      }

      JSONObject purchasesResultJsonObject = new JSONObject();
      purchasesResultJsonObject.put("billingResult", billingResultJson);
      purchasesResultJsonObject.put("purchases", purchasesJsonArray);

      // The whole result is serialized once and handed to the bridge under the onPurchasesUpdate
      // name.
      host.callBridgeWithJsonParam(
          "onPurchasesUpdate", purchasesResultJsonObject.toString(), "");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public final void onConsentInfoUpdateFailure(billing.BillingResult error) {
    final MainActivity host = activity;
    Intrinsics.checkNotNullParameter(host, "this$0");

    // Builds "code: message"; for example, response code 2 with debug message x logs "Consent
    // gathering failed: 2: x". The failure is only logged and never reaches the page.
    String consentUpdateError =
        String.format("%s: %s",
            Arrays.copyOf(
                new Object[] {
                    Integer.valueOf(error.responseCode),
                    error.debugMessage
                }, 2));
    Log.w(host.logTag, "Consent gathering failed: ".concat(consentUpdateError));
  }

  // Shows the consent form unless ads may already be requested.
  @Override
  public final void onConsentInfoUpdateSuccess() {
    final MainActivity host = activity;
    Intrinsics.checkNotNullParameter(host, "this$0");

    final ConsentFormDismissListener onConsentFormDismissedListener =
        new ConsentFormDismissListener(host, 1);

    // When Ads may already be requested, the form is skipped and the dismissal listener runs with
    // no error, which reports success and may start the Ads.
    if (((ConsentInformationImpl) ConsentComponents.get(host).provider.get()).canRequestAds()) {
      onConsentFormDismissedListener.onConsentFormDismissed(null);
      return;
    }

    ConsentFormLoader formLoader = (ConsentFormLoader) ConsentComponents.get(host).formLoaderProvider.get();

    MainThread.check();
    ConsentFormBuilder formBuilder =
        new ConsentFormBuilder(host, onConsentFormDismissedListener);
    // Receives form load failures, including the no-form case below, which is reported as a
    // ConsentError with code 3.
    k2.f_2 formLoadFailureListener =
        new k2.f_2(
            onConsentFormDismissedListener);

    formLoader.getClass();
    MainThread.check();

    // Only a preloaded form can be shown. It is handed to a fresh builder from the loader's
    // provider, built, and loaded with the two handlers created above.
    ReadyForm preloadedConsentForm = formLoader.loadedForm.get();
    if (preloadedConsentForm != null) {
      // Consent form is available.
      final ConsentFormBuilder consentFormBuilder = (ConsentFormBuilder) formLoader.builderProvider.get();
      consentFormBuilder.readyForm = preloadedConsentForm;
      ConsentForm consentForm =
          (ConsentForm) consentFormBuilder.build().formProvider.get();
      consentForm.load(formBuilder, formLoadFailureListener);
      return;
    }

    // No preloaded consent form is available.
    formLoadFailureListener.onConsentFormLoadFailure(
        new ConsentError("No available form can be built.", 3).toFormError());
  }

  /**
   * Rethrows any Throwable unchanged, letting checked JSON exceptions escape reportPurchases
   * undeclared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

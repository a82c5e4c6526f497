package app.webbridge;

import com.tortavel.publictransportcard.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import consent.ConsentInformationImpl;
import consent.OnConsentFormDismissedListener;

/**
 * [ConsentFormDismissListener]
 *
 * Listener for consent form dismissal. Reports the outcome to the web page; after
 * the consent form (any variant other than 0) it starts the Ads once they may be
 * requested.
 *
 * @param[activity] app main activity
 *
 */
public final class ConsentFormDismissListener implements OnConsentFormDismissedListener {

  public final MainActivity activity;

  /* Constructor. */
  public ConsentFormDismissListener(MainActivity activity, int reportType) {
    super();
    this.variant = reportType;
    this.activity = activity;
  }

  public final int variant;

  public final void onConsentFormDismissed(billing.BillingResult formError) {

    final MainActivity host = activity;

    // Variant 0 reports the privacy options form; any other value reports the consent form. A null
    // formError means success.
    switch (this.variant) {
      case 0:
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.callBridgeWithMessage(
            (formError == null
                ? "onUMPPrivacyOptionsFormDismissedSuccess"
                : "onUMPPrivacyOptionsFormDismissedError"),
            "");
        break;

      default:
        Intrinsics.checkNotNullParameter(host, "this$0");

        host.callBridgeWithMessage(
            (formError == null
                ? "onUMPConsentFormDismissedSuccess"
                : "onUMPConsentFormDismissedError"),
            "");

        ConsentInformationImpl consentInformation = host.consentInformation;
        // consentInformation must already be set, which bridge action 5 does; otherwise this
        // throws.
        if (null == consentInformation) {
          Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
          throw null;
        }

        // Ads start only if allowed, and only once, shared with bridge action 5 through isRunning.
        if (consentInformation.canRequestAds()
            && !host.isRunning.getAndSet(true)) {
          host.initializeMobileAds();
        }
    }
  }
}

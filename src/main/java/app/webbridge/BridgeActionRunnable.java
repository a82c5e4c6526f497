package app.webbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortavel.publictransportcard.MainActivity;
import com.tortavel.publictransportcard.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

import consent.ConsentComponents;
import consent.ConsentForm;
import consent.ConsentFormLoader;
import consent.ConsentInformationImpl;
import consent.ConsentRequestParameters;
import consent.ConsentUpdateRequest;
import consent.ConsentUpdateRequester;
import consent.MainThread;
import consent.PrivacyOptionsErrorTask;
import consent.PrivacyOptionsFormReloader;
import consent.PrivacyOptionsRequirementStatus;
import consent.Provider;
import consent.RetryFailureListener;

/**
 * [BridgeActionRunnable]
 *
 * Runnable that performs one web bridge action on the main activity:
 * 0 shows the banner, 1 starts the Ads, 2 shows the interstitial Ad,
 * 3 shows the privacy options form, 4 opens the NFC settings,
 * 5 requests a consent information update, any other value hides the banner.
 *
 * @param[classId] determines the type of webBridge action
 */
public final class BridgeActionRunnable implements Runnable {

  public final WebBridge owner;
  // Used by a Runnable to determine what to do.
  public final int classId;

  /* Constructor. */
  public BridgeActionRunnable(
      WebBridge owner,
      int classId) {
    super();
    this.classId = classId;
    this.owner = owner;
  }

  @Override
  public final void run() {

    switch (classId) {

      case 0: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        final MainActivity hostActivity = bridge.activity;
        hostActivity.bannerReady = true;
        hostActivity.loadBannerAd();
        return;
      }

      case 1: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        bridge.activity.initializeMobileAds();
        return;
      }

      case 2: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        final MainActivity hostActivity = bridge.activity;
        hostActivity.locationRequested = true;
        // Once the attempt limit is exceeded, reset it and load a new Ad instead.
        if (hostActivity.adAttempts > hostActivity.maxAdAttempts) {
          hostActivity.adAttempts = 1;
          hostActivity.loadInterstitialAd();
        } else {
          interstitial.FullScreenAd interstitialAd =
              hostActivity.interstitialAd;
          if (null != interstitialAd) {
            interstitialAd.show(hostActivity);
          }
        }

        return;
      }

      case 3: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        final MainActivity hostActivity = bridge.activity;
        final ConsentFormDismissListener onConsentFormDismissedListener =
            new ConsentFormDismissListener(hostActivity, 0);

        ConsentFormLoader consentForm = (ConsentFormLoader) ((Provider) ConsentComponents.get(hostActivity).formLoaderProvider).get();
        consentForm.getClass();
        MainThread.check();

        ConsentInformationImpl consentInformation = (ConsentInformationImpl) ((Provider) ConsentComponents.get(hostActivity).provider).get();
        if (null == consentInformation) {
          PrivacyOptionsErrorTask formDismissedTask =
              new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 0);
          MainThread.handler.post(formDismissedTask);
          return;
        }

        boolean hasConsentForm = null != consentInformation.formLoader.loadedForm.get();
        if (!hasConsentForm
            && PrivacyOptionsRequirementStatus.NOT_REQUIRED != consentInformation.getPrivacyOptionsRequirementStatus()) {

          PrivacyOptionsErrorTask consentInfoUpdateNotCalledTask =
              new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 1);
          MainThread.handler.post(consentInfoUpdateNotCalledTask);

          if (!consentInformation.isInitialized()
              || consentInformation.isRetrying()) {
            String message =
                "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                    + consentInformation.isInitialized()
                    + ", retryRequestIsInProgress="
                    + consentInformation.isRetrying();

            Log.w("UserMessagingPlatform", message);
            return;
          }

          // Retry the consent information update.
          consentInformation.setRetrying(true);
          ConsentRequestParameters consentUpdateParams =
              consentInformation.requestParameters;
          j.h_2 this_reportResult =
              new j.h_2(19, consentInformation);
          RetryFailureListener loadAndConsumeError =
              new RetryFailureListener(consentInformation);

          ConsentUpdateRequester requester = consentInformation.requester;
          Runnable getConsentInfoTask =
              new ConsentUpdateRequest(
                  requester,
                  hostActivity,
                  consentUpdateParams,
                  this_reportResult,
                  loadAndConsumeError);

          ((Executor) requester.executor).execute(getConsentInfoTask);
          return;
        }

        PrivacyOptionsErrorTask alreadyConsentedOrNotRequiredTask;
        final Handler handler2;

        if (PrivacyOptionsRequirementStatus.NOT_REQUIRED
            == consentInformation.getPrivacyOptionsRequirementStatus()) {
          handler2 = MainThread.handler;
          alreadyConsentedOrNotRequiredTask = new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 2);
        } else {
          ConsentForm fields = (ConsentForm) consentForm.privacyOptionsForm.get();
          if (null != fields) {
            fields.show(hostActivity, onConsentFormDismissedListener);
            PrivacyOptionsFormReloader add_consent_info_updater_task =
                new PrivacyOptionsFormReloader(24, consentForm);
            consentForm.executor.execute(add_consent_info_updater_task);
            return;
          }

          handler2 = MainThread.handler;
          alreadyConsentedOrNotRequiredTask = new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 3);
        }

        handler2.post(alreadyConsentedOrNotRequiredTask);
        return;
      }

      case 4: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        Context nfcSettingsContext = bridge.activity;
        nfcSettingsContext.startActivity(intent);
        return;
      }

      case 5: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        final MainActivity main_activity = bridge.activity;
        // Create the consent request parameters.
        ConsentRequestParameters params = new ConsentRequestParameters();
        boolean isUnderAge = false;
        params.tagForUnderAgeOfConsent = isUnderAge;
        params.debugSettings = null;
        params.appId = null;

        ConsentInformationImpl consentInfoUpdater =
            (ConsentInformationImpl) ((Provider) ConsentComponents.get(main_activity).provider).get();
        Intrinsics.checkNotNullExpressionValue(consentInfoUpdater, "getConsentInformation(...)");
        main_activity.consentInformation = consentInfoUpdater;

        final PurchaseListener void_callback =
            new PurchaseListener(main_activity);

        // Add a callback to execute once the consent information has been updated on the device.
        final PurchaseListener function_callback =
            new PurchaseListener(main_activity);

        synchronized (consentInfoUpdater.lock) {
          consentInfoUpdater.initialized = true;
        }
        consentInfoUpdater.requestParameters = params;
        ConsentUpdateRequester requester = consentInfoUpdater.requester;
        ConsentUpdateRequest b_request_executor =
            new ConsentUpdateRequest(requester, main_activity, params, void_callback, function_callback);

        ((Executor) requester.executor).execute(b_request_executor);

        ConsentInformationImpl consentInformation = main_activity.consentInformation;
        if (null == consentInformation) {
          Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
          throw null;
        }

        if (consentInformation.canRequestAds()
            && !main_activity.isRunning.getAndSet(true)) {
          main_activity.initializeMobileAds();
        }

        return;
      }

      default: {
        WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        bridge.activity.bannerReady = false;

        ConstraintLayout banner =
            bridge.activity.findViewById(R.id.adContainer);
        ConstraintLayout bannerAd = (ConstraintLayout) banner;
        bannerAd.setVisibility((View.GONE));
        bannerAd.removeAllViews();
        return;
      }
    }
  }
}

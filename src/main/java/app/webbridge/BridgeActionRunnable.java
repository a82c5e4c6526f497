/*
 * Runs one action on the main activity, chosen by the integer given at construction, so one
 * Runnable type can be posted for every bridge command. The actions are: show the banner, start
 * the Ads, show the interstitial, show the privacy options form, open the NFC settings, or request
 * a consent information update. Any unlisted value removes the banner. Ad state lives on the host
 * activity and is shared with the load and full-screen callbacks, which change the same attempt
 * counter and request flag.
 */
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
        // bannerReady is set here before loading and is cleared by the default branch when the
        // banner is removed.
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
        // Recording the request lets AdLoadCallback show the Ad as soon as a later load completes,
        // when no Ad is ready now.
        hostActivity.interstitialRequested = true;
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

        ConsentFormLoader formLoader = (ConsentFormLoader) ConsentComponents.get(hostActivity).formLoaderProvider.get();
        formLoader.getClass();
        MainThread.check();

        ConsentInformationImpl consentInformation = (ConsentInformationImpl) ConsentComponents.get(hostActivity).provider.get();
        // Without consent information, an error task of variant 0 is posted to the dismissal
        // listener on the main handler and nothing else happens.
        if (null == consentInformation) {
          PrivacyOptionsErrorTask formDismissedTask =
              new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 0);
          MainThread.handler.post(formDismissedTask);
          return;
        }

        // No loaded form while privacy options may be required: an error of variant 1 is posted to
        // the listener. A retry update starts only if the info reports it was initialized and no
        // retry is already running.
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
          // The retry reuses the request parameters stored by the earlier update. Retrying is
          // marked first, so a second call while the retry runs only logs the warning above.
          ConsentRequestParameters consentUpdateParams =
              consentInformation.requestParameters;
          j.h_2 retrySuccessListener =
              new j.h_2(19, consentInformation);
          RetryFailureListener retryFailureListener =
              new RetryFailureListener(consentInformation);

          ConsentUpdateRequester requester = consentInformation.requester;
          Runnable getConsentInfoTask =
              new ConsentUpdateRequest(
                  requester,
                  hostActivity,
                  consentUpdateParams,
                  retrySuccessListener,
                  retryFailureListener);

          // The request runs on the requester's executor, not on the calling thread.
          requester.executor.execute(getConsentInfoTask);
          return;
        }

        PrivacyOptionsErrorTask alreadyConsentedOrNotRequiredTask;
        final Handler handler;

        // With a form loaded or privacy options not flagged as unneeded: NOT_REQUIRED posts error
        // variant 2. An available privacy options form is shown and a reload task is queued on the
        // loader's executor. No such form posts error variant 3.
        if (PrivacyOptionsRequirementStatus.NOT_REQUIRED
            == consentInformation.getPrivacyOptionsRequirementStatus()) {
          handler = MainThread.handler;
          alreadyConsentedOrNotRequiredTask = new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 2);
        } else {
          ConsentForm privacyOptionsForm = formLoader.privacyOptionsForm.get();
          if (null != privacyOptionsForm) {
            privacyOptionsForm.show(hostActivity, onConsentFormDismissedListener);
            PrivacyOptionsFormReloader reloadTask =
                new PrivacyOptionsFormReloader(24, formLoader);
            formLoader.executor.execute(reloadTask);
            return;
          }

          handler = MainThread.handler;
          alreadyConsentedOrNotRequiredTask = new PrivacyOptionsErrorTask(onConsentFormDismissedListener, 3);
        }

        handler.post(alreadyConsentedOrNotRequiredTask);
        return;
      }

      case 4: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        // Opens the system NFC settings screen, using the activity as the context.
        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        Context nfcSettingsContext = bridge.activity;
        nfcSettingsContext.startActivity(intent);
        return;
      }

      case 5: {
        final WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");

        final MainActivity hostActivity = bridge.activity;
        // Create the consent request parameters.
        ConsentRequestParameters params = new ConsentRequestParameters();
        // The parameters mark the user as not under the age of consent, with no debug settings and
        // no app id.
        boolean isUnderAge = false;
        params.tagForUnderAgeOfConsent = isUnderAge;
        params.debugSettings = null;
        params.appId = null;

        ConsentInformationImpl consentInfoUpdater =
            (ConsentInformationImpl) ConsentComponents.get(hostActivity).provider.get();
        Intrinsics.checkNotNullExpressionValue(consentInfoUpdater, "getConsentInformation(...)");
        hostActivity.consentInformation = consentInfoUpdater;

        // Two separate PurchaseListener instances serve as the success listener and the failure
        // listener; each reacts only to the callback it receives.
        final PurchaseListener successListener =
            new PurchaseListener(hostActivity);

        // Add a callback to execute once the consent information has been updated on the device.
        final PurchaseListener failureListener =
            new PurchaseListener(hostActivity);

        // The initialized flag is set under the info object's lock before the request is queued.
        synchronized (consentInfoUpdater.lock) {
          consentInfoUpdater.initialized = true;
        }
        consentInfoUpdater.requestParameters = params;
        ConsentUpdateRequester requester = consentInfoUpdater.requester;
        ConsentUpdateRequest updateRequest =
            new ConsentUpdateRequest(requester, hostActivity, params, successListener, failureListener);

        requester.executor.execute(updateRequest);

        ConsentInformationImpl consentInformation = hostActivity.consentInformation;
        if (null == consentInformation) {
          Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
          throw null;
        }

        // The check runs right after queuing, not after the update completes.
        // isRunning.getAndSet(true) is shared with ConsentFormDismissListener, so only the first
        // of these two paths to see canRequestAds initializes the Ads.
        if (consentInformation.canRequestAds()
            && !hostActivity.isRunning.getAndSet(true)) {
          hostActivity.initializeMobileAds();
        }

        return;
      }

      default: {
        WebBridge bridge = owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        // Clears the ready flag, then hides the container and drops its child views, so the banner
        // is removed rather than only hidden.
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

package app.webbridge;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.gms.internal.ads.AdsLogger;
import com.tortavel.publictransportcard.MainActivity;

import adclient.AdManager;
import adclient.ContentCallbackWrapper;
import adkit.LoadAdError;
import interstitial.FullScreenAd;
import interstitial.FullScreenAdLoadCallback;

/**
 * [AdLoadCallback]
 *
 * Load callback for Interstitial Ad objects. A failed load counts as another
 * attempt and loads again. A loaded Ad is stored, gets the full-screen callback
 * and is shown if a show was requested; once the attempt limit is exceeded the
 * counter is reset and the Ad is loaded again.
 *
 * @param[activity] app main activity
 *
 */
public final class AdLoadCallback extends FullScreenAdLoadCallback {

  public final MainActivity activity;
  public final MainActivity host;

  /* Constructor. */
  public AdLoadCallback(
      MainActivity activity,
      MainActivity host) {
    super();
    this.activity = activity;
    this.host = host;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError adError) {
    // Restricts Ad load to a finite # of attempts.
    final MainActivity interstitialAdLoadActivity = activity;
    Log.d(interstitialAdLoadActivity.logTag, "onAdFailedToLoad: " + adError);
    // Each failed load adds one attempt and reloads at once. The count is compared with
    // maxAdAttempts only when an Ad loads or a show is requested, not here.
    host.adAttempts++;
    interstitialAdLoadActivity.loadInterstitialAd();
  }

  @Override
  public final void onAdLoaded(Object reply) {

    final FullScreenAd interstitialAd = (FullScreenAd) reply;
    final MainActivity hostActivity = host;
    // The Ad is stored before the limit check, so it stays in interstitialAd even when the limit
    // branch below starts a new load.
    hostActivity.interstitialAd = interstitialAd;

    final InterstitialCallback fullScreenCallback =
        new InterstitialCallback(hostActivity);
    InterstitialAdImpl interstitialAdImpl = (InterstitialAdImpl) interstitialAd;
    try {
      AdManager adInterface = interstitialAdImpl.adManager;
      // The dismiss/failed-show callback is attached only when adManager is present. A
      // RemoteException is logged, and the load still completes.
      if (adInterface != null) {
        adInterface.setContentCallback(new ContentCallbackWrapper(fullScreenCallback));
      }
    } catch (RemoteException e) {
      AdsLogger.warn("#007 Could not call remote method.", e);
    }

    // Restricts Ad load to a finite # of attempts.
    if (hostActivity.adAttempts > hostActivity.maxAdAttempts) {
      // For example, with maxAdAttempts 3, a load at adAttempts 4 skips the show, resets the count
      // to 1 and loads again.
      hostActivity.adAttempts = 1;
      hostActivity.loadInterstitialAd();
      return;
    }

    FullScreenAd interstitialAdLoad = hostActivity.interstitialAd;
    // The Ad is shown only if the page asked for it: action 2 sets interstitialRequested and a
    // dismiss clears it.
    if (null != interstitialAdLoad
        && hostActivity.interstitialRequested) {
      interstitialAdLoad.show(hostActivity);
    }
  }
}

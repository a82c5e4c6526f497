package app.webbridge;

import com.tortavel.publictransportcard.MainActivity;

import adkit.AdError;
import adkit.FullScreenContentCallback;

/**
 * [InterstitialCallback]
 *
 * Full-screen content callback of the Interstitial Ad. When the Ad is dismissed
 * the attempt counter and the show request are reset; a failed show counts as
 * another attempt. In both cases the next Interstitial Ad is loaded.
 *
 * @param[activity] app main activity
 *
 */
public final class InterstitialCallback extends FullScreenContentCallback {

  public final MainActivity activity;

  /* Constructor. */
  public InterstitialCallback(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAdDismissedFullScreenContent() {
    final MainActivity hostActivity = activity;
    // The counter goes back to 1 and the request is cleared, so the next loaded Ad waits for a new
    // show action.
    hostActivity.adAttempts = 1;
    hostActivity.interstitialRequested = false;
    hostActivity.loadInterstitialAd();
  }

  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError) {
    // Restricts Ad load to a finite # of attempts.
    final MainActivity hostActivity = activity;
    // A failed show counts as an attempt while the request stays set, so the reloaded Ad is shown
    // if still within the limit.
    hostActivity.adAttempts++;
    hostActivity.loadInterstitialAd();
  }
}

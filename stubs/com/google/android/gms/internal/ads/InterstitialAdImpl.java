// Stand-in for the Mobile Ads interstitial: showing it reports, on the main looper, its dismissal or a failure to show.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adclient.AdManager;
import adclient.ContentCallbackWrapper;
import adkit.AdError;
import interstitial.FullScreenAd;

public final class InterstitialAdImpl extends FullScreenAd {
    public final AdManager adManager = new AdManager();

    @Override
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ContentCallbackWrapper callback = adManager.callback;
            if (callback == null) {
                return;
            }
            if (failShows > 0) {
                failShows--;
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Ad failed to show."));
            } else {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}

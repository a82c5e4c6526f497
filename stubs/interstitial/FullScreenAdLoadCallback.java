// Stand-in for the Mobile Ads interstitial load callback: onAdFailedToLoad(error) on a failed load, onAdLoaded(ad) with the loaded ad.
package interstitial;

import adkit.LoadAdError;

public abstract class FullScreenAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError adError);

    public abstract void onAdLoaded(Object ad);
}

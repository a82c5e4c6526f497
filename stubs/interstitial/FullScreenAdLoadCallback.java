// Stand-in for the Mobile Ads interstitial load callback: onAdFailedToLoad(error) on a failed load, onAdLoaded(ad) with the loaded ad.
package interstitial;

public abstract class FullScreenAdLoadCallback {
    public abstract void onAdFailedToLoad(g3.k_2 adError);

    public abstract void onAdLoaded(Object ad);
}

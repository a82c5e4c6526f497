// Stand-in for the Mobile Ads interstitial ad: load() answers on the main looper; failLoads / failShows make that many next loads / shows fail.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adkit.LoadAdError;
import adkit.LoadRequest;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

public abstract class FullScreenAd {
    public static int failLoads;
    public static int failShows;

    public static void load(Context context, String adUnitId, LoadRequest request, FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads > 0) {
                failLoads--;
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new InterstitialAdImpl());
            }
        });
    }

    public abstract void show(Activity activity);
}

// Stand-in for the Mobile Ads interstitial ad: load() answers on the main looper; failLoads / failShows make that many next loads / shows fail.
package q3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adkit.LoadRequest;

import com.google.android.gms.internal.ads.nk;

public abstract class a_2 {
    public static int failLoads;
    public static int failShows;

    public static void load(Context context, String adUnitId, LoadRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads > 0) {
                failLoads--;
                callback.f(new g3.k_2(3, "No fill."));
            } else {
                callback.g(new nk());
            }
        });
    }

    public abstract void b(Activity activity);
}

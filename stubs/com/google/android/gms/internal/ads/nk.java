// Stand-in for the Mobile Ads interstitial: showing it reports, on the main looper, its dismissal or a failure to show.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adkit.AdError;
import interstitial.FullScreenAd;

import n3.j0_2;
import n3.s_2;

public final class nk extends FullScreenAd {
    public final j0_2 c = new j0_2();

    @Override
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            s_2 callback = c.callback;
            if (callback == null) {
                return;
            }
            if (failShows > 0) {
                failShows--;
                callback.b(new AdError(0, "Ad failed to show."));
            } else {
                callback.a();
            }
        });
    }
}

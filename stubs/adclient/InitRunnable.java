// Stand-in for the Mobile Ads background initialization task: runs the initialization off the calling thread.
package adclient;

import android.content.Context;

public final class InitRunnable implements Runnable {
    private final AdsInitializer ads;
    private final Context context;

    public InitRunnable(AdsInitializer ads, Context context, int kind) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void run() {
        ads.initializeOnThread(context);
    }
}

// Stand-in for the Mobile Ads initialization listener: marks the SDK initialized under its lock.
package adclient;

public final class InitListener {
    private final AdsInitializer ads;

    public InitListener(AdsInitializer ads) {
        this.ads = ads;
    }

    void onInitialized() {
        synchronized (ads.lock) {
            ads.initializing = false;
            ads.initialized = true;
        }
    }
}

// Stand-in for the Mobile Ads SDK entry point: one-time initialization state, its settings manager and the request configuration.
package adclient;

import android.content.Context;

public final class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public SettingManager manager;
    public final RequestConfig requestConfiguration = new RequestConfig();

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new SettingManager();
        }
    }

    public void initializeOnThread(Context context) {
        manager.initialize();
    }
}

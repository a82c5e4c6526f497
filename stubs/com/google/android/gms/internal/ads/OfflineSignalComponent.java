// Stand-in for the Mobile Ads offline signal component: the parts its builder was given.
package com.google.android.gms.internal.ads;

import operation.Component;

public final class OfflineSignalComponent {
    public final bx bridge;
    public final kz secondaryConfig;
    public final o70 primaryConfig;
    public final o50 cache;
    public final y10 token;
    public final bq0 webView;
    public final lp0 pending;

    public OfflineSignalComponent(bx bridge, kz secondaryConfig, o70 primaryConfig, Component component, kl options, o50 cache, y10 token,
            i9 clock, bq0 webView, lp0 pending) {
        this.bridge = bridge;
        this.secondaryConfig = secondaryConfig;
        this.primaryConfig = primaryConfig;
        this.cache = cache;
        this.token = token;
        this.webView = webView;
        this.pending = pending;
    }
}

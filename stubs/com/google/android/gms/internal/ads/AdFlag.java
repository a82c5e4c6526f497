// Stand-in for the Mobile Ads flag definitions: each flag has a name and a default value; load(context) loads the flag store.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.AdClientRegistry;

public final class AdFlag {
    public static final AdFlag INIT_ON_BG_THREAD = new AdFlag("init_on_bg_thread", Boolean.FALSE);
    public static final AdFlag SIGNAL_INIT_RETRY = new AdFlag("signal_init_retry", Boolean.TRUE);
    public static final AdFlag SIGNAL_INIT_MAX_ATTEMPTS = new AdFlag("signal_init_max_attempts", 3);

    public final String name;
    public final Object value;

    private AdFlag(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static void load(Context context) {
        AdClientRegistry.instance.flags.load(context);
    }
}

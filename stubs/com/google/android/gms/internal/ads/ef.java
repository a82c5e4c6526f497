// Stand-in for the Mobile Ads flag definitions: each flag has a name and a default value; a(context) loads the flag store.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.AdClientRegistry;

public final class ef {
    public static final ef w9 = new ef("init_on_bg_thread", Boolean.FALSE);
    public static final ef y8 = new ef("signal_init_retry", Boolean.TRUE);
    public static final ef z8 = new ef("signal_init_max_attempts", 3);

    public final String name;
    public final Object value;

    private ef(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static void a(Context context) {
        AdClientRegistry.instance.flags.load(context);
    }
}

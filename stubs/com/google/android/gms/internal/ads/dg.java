// Stand-in for the Mobile Ads client-side switches: a fixed value each, read with k().
package com.google.android.gms.internal.ads;

public final class dg {
    public static final dg a = new dg(Boolean.FALSE);
    public static final dg b = new dg(Boolean.FALSE);

    private final Object value;

    private dg(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}

// Stand-in for the Mobile Ads offline signal record: its status (S) and request time (B).
package com.google.android.gms.internal.ads;

public final class zd {
    private final int status;
    private final long time;

    public zd(int status, long time) {
        this.status = status;
        this.time = time;
    }

    public int S() {
        return status;
    }

    public long B() {
        return time;
    }
}

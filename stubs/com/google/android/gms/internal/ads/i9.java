// Stand-in for a Mobile Ads signal component; only passed on.
package com.google.android.gms.internal.ads;

public class i9 {
    public final int kind;

    public i9(int kind) {
        this.kind = kind;
    }
}

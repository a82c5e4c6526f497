// Stand-in for a multi-purpose Mobile Ads class; only built, with its kind.
package com.google.android.gms.internal.ads;

public final class kl {
    public final int kind;

    public kl() {
        this(0);
    }

    public kl(int kind) {
        this.kind = kind;
    }
}

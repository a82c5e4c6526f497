// Stand-in for Guava's FutureCallback as Mobile Ads bundles it: success (d) or failure (onFailure).
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void d(Object result);

    void onFailure(Throwable th);
}

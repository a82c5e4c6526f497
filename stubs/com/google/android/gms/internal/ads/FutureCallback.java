// Stand-in for Guava's FutureCallback as Mobile Ads bundles it: success (onSuccess) or failure (onFailure).
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable th);
}

// Stand-in for Guava's FutureCallback under its Mobile Ads name: success (d) or failure (K).
package com.google.android.gms.internal.ads;

public interface i21 {
    void d(Object result);

    void K(Throwable th);
}

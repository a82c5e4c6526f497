// Stand-in for the Mobile Ads network error listener.
package com.google.android.gms.internal.ads;

public interface ps {
    void g(q6 error);
}

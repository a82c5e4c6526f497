// Stand-in for the Mobile Ads network error listener.
package com.google.android.gms.internal.ads;

public interface NetworkErrorListener {
    void onErrorResponse(NetworkError error);
}

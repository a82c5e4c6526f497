// Stand-in for the Mobile Ads network error.
package com.google.android.gms.internal.ads;

public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}

// Stand-in for the Mobile Ads network error.
package com.google.android.gms.internal.ads;

public class q6 extends Exception {
    public q6(String message) {
        super(message);
    }
}

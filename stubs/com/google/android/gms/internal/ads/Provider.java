// Stand-in for a Dagger-style provider as Mobile Ads bundles it: hands out a value.
package com.google.android.gms.internal.ads;

public interface Provider {
    Object get();
}

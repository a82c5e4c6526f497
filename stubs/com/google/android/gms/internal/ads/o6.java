// Stand-in for a Dagger-style provider under its Mobile Ads name: hands out a value.
package com.google.android.gms.internal.ads;

public interface o6 {
    Object get();
}

// Stand-in for the Mobile Ads component builder type.
package com.google.android.gms.internal.ads;

public interface ComponentBuilder {
}

// Stand-in for a Mobile Ads signal component; only passed on.
package com.google.android.gms.internal.ads;

public class bx {
}

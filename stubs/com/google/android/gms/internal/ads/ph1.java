// Stand-in for the Kotlin runtime's listOf under an invented name; hands on to kotlin-stdlib.
package com.google.android.gms.internal.ads;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ph1 {
    private ph1() {
    }

    public static List e(Object element) {
        return CollectionsKt.listOf(element);
    }
}

// Stand-in for the Mobile Ads required-field check: a missing value fails naming its type.
package com.google.android.gms.internal.ads;

public final class RequiredFields {
    private RequiredFields() {
    }

    public static void check(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}

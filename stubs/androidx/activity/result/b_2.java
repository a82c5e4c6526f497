// Stand-in for AndroidX's ActivityResult: the result code (k) and the data intent (l).
package androidx.activity.result;

import android.content.Intent;

public final class b_2 {
    public final int k;
    public final Intent l;

    public b_2(int k, Intent l) {
        this.k = k;
        this.l = l;
    }
}

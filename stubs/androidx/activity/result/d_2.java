// Stand-in for a renamed library internal with two uses: kind 15 builds a scheduling PriorityConfig; as Play Billing's logger it writes log events.
package androidx.activity.result;

import android.util.Log;

import java.util.Set;

import scheduling.PriorityConfig;

public final class d_2 {
    public Set m;
    public long k_3;
    public long l;

    public d_2(int kind) {
    }

    public PriorityConfig d() {
        return new PriorityConfig(k_3, l, m);
    }

    public void I(Object event) {
        Log.i("BillingLogger", String.valueOf(event));
    }

    public void G(Object event) {
        Log.w("BillingLogger", String.valueOf(event));
    }
}

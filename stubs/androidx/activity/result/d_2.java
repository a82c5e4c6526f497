// Stand-in for a renamed library internal with two uses: kind 15 builds a scheduling PriorityConfig; as Play Billing's logger it writes log events.
package androidx.activity.result;

import android.util.Log;

import java.util.Set;

import scheduling.PriorityConfig;

public final class d_2 {
    public Set flags;
    public long delta;
    public long maxAllowedDelay;

    public d_2(int kind) {
    }

    public PriorityConfig build() {
        return new PriorityConfig(delta, maxAllowedDelay, flags);
    }

    public void logSuccess(Object event) {
        Log.i("BillingLogger", String.valueOf(event));
    }

    public void logFailure(Object event) {
        Log.w("BillingLogger", String.valueOf(event));
    }
}

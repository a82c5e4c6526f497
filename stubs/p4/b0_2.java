// Stand-in for the consent SDK's main-thread helper: the main-thread Handler, and a check that the caller is on the main thread.
package p4;

import android.os.Handler;
import android.os.Looper;

public final class b0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private b0_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}

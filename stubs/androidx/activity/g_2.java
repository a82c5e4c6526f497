// Stand-in for FontsContractCompat's posted failure under a renamed AndroidX name: hands the reason to the callback.
package androidx.activity;

import listener.FontCallback;

public final class g_2 implements Runnable {
    private final FontCallback callback;
    private final int reason;

    public g_2(Object owner, FontCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}

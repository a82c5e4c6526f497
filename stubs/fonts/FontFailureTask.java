// Stand-in for FontsContractCompat's posted failure: hands the reason to the callback.
package fonts;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class FontFailureTask implements Runnable {
    private final FontRequestCallback callback;
    private final int reason;

    public FontFailureTask(Object owner, FontRequestCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}

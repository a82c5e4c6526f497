// Stand-in for FontsContractCompat's posted failure: hands the reason to the callback.
package fonts;

import listener.FontCallback;

public final class FontFailureTask implements Runnable {
    private final FontCallback callback;
    private final int reason;

    public FontFailureTask(Object owner, FontCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}

package app.webbridge;

import com.tortavel.publictransportcard.MainActivity;

/** Kind 5 tells the page, on the UI thread, that a card was tapped. */
public final class TagDiscoveredRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public TagDiscoveredRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The message carries no card data; the page only learns that a tap happened.
        activity.callBridgeWithMessage("onNfcTagDiscovered", "");
    }
}

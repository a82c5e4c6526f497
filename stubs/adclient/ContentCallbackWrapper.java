// Stand-in for the Mobile Ads full-screen content callback wrapper: passes dismissal and show failure to the app's callback.
package adclient;

import adkit.AdError;
import adkit.FullScreenContentCallback;

public final class ContentCallbackWrapper {
    private final FullScreenContentCallback callback;

    public ContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void onAdDismissedFullScreenContent() {
        callback.onAdDismissedFullScreenContent();
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
        callback.onAdFailedToShowFullScreenContent(error);
    }
}

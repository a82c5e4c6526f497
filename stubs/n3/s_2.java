// Stand-in for the Mobile Ads full-screen content callback wrapper: passes dismissal and show failure to the app's callback.
package n3;

import adkit.AdError;
import adkit.FullScreenContentCallback;

public final class s_2 {
    private final FullScreenContentCallback callback;

    public s_2(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void a() {
        callback.onAdDismissedFullScreenContent();
    }

    public void b(AdError error) {
        callback.onAdFailedToShowFullScreenContent(error);
    }
}

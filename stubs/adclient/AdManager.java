// Stand-in for the Mobile Ads ad-manager interface of an interstitial: holds its full-screen content callback.
package adclient;

import android.os.RemoteException;

public class AdManager {
    public ContentCallbackWrapper callback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}

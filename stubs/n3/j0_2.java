// Stand-in for the Mobile Ads ad-manager interface of an interstitial: holds its full-screen content callback.
package n3;

import android.os.RemoteException;

public class j0_2 {
    public s_2 callback;

    public void J0(s_2 callback) throws RemoteException {
        this.callback = callback;
    }
}

// Stand-in for the install-referrer library's service connection: once bound, the client is ready and the listener hears 0 (OK).
package installreferrer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.webbridge.InstallReferrerReporter;

import playstore.ReferrerService;

public final class ReferrerServiceConnection implements ServiceConnection {
    private final installreferrer.ReferrerClient client;
    private final InstallReferrerReporter listener;

    public ReferrerServiceConnection(installreferrer.ReferrerClient client, InstallReferrerReporter listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = (ReferrerService) binder;
        client.state = 2;
        listener.onSetupFinished(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener is not told here, unlike the install-referrer library, which calls its
        // onInstallReferrerServiceDisconnected.
        client.service = null;
        client.state = 0;
    }
}

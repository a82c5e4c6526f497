// Stand-in for the install-referrer library's client: holds the connection to the Play Store's referrer service and reads the install details through it.
package installreferrer;

import android.content.Context;

import installreferrer.ReferrerServiceConnection;

import playstore.ReferrerService;

public final class ReferrerClient extends installreferrer.InstallReferrerClient {
    public final Context context;
    // 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int state;
    public ReferrerService service;
    public ReferrerServiceConnection connection;

    public ReferrerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    // Without a connection there are no details to read.
    @Override
    public j.h_2 getInstallReferrer() {
        if (state != 2 || service == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return new j.h_2(0, service.referrer());
    }

    @Override
    public void endConnection() {
        state = 3;
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }
}

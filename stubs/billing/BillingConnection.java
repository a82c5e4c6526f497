// Stand-in for Play Billing's service connection: once bound, the client is ready and the setup listener hears SUCCESS.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.webbridge.BillingResultListener;

import playstore.BillingService;

public final class BillingConnection implements ServiceConnection {
    private final billing.PlayBillingClient client;
    private final BillingResultListener listener;

    public BillingConnection(billing.PlayBillingClient client, BillingResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = (BillingService) binder;
        client.state = 2;
        // Reports SUCCESS straight away, unlike Play Billing, which first checks billing support
        // with the service before answering the setup listener.
        listener.onBillingResult(BillingResponses.SUCCESS);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
    }
}

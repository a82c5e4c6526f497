/*
 * Listens for NFC adapter state broadcasts and passes only the fully on and fully off states to
 * the page as onNfcStateChanged with a boolean.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.tortavel.publictransportcard.MainActivity;

/** Kind 8 tells the page when the NFC adapter is switched on or off. */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public StateReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without the extra reads as STATE_OFF and is reported as off; the turning-on
        // and turning-off states fail the check below and send nothing.
        int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
        if (state == NfcAdapter.STATE_ON || state == NfcAdapter.STATE_OFF) {
            activity.callBridgeWithBoolean("onNfcStateChanged", state == NfcAdapter.STATE_ON, "");
        }
    }
}

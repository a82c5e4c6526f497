// Stand-in for the consent SDK's loaded form: a plain dialog whose two buttons store consent or no consent, then call the dismiss listener.
package p4;

import android.app.Activity;
import android.app.AlertDialog;

public final class i_2 {
    private final o_2 ready;

    public i_2(o_2 ready) {
        this.ready = ready;
    }

    public void b(m_2 onLoaded, k2.f_2 onFailure) {
        b0_2.a.post(() -> onLoaded.b(this));
    }

    public void a(Activity activity, consent.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("May this app and its partners use your data to show you personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> answer(true, listener))
                .setNegativeButton("Do not consent", (dialog, which) -> answer(false, listener))
                .show();
    }

    private void answer(boolean consent, consent.OnConsentFormDismissedListener listener) {
        ready.store.saveAnswer(consent);
        ready.forms.b.execute(new androidx.activity.f_2(24, ready.forms));
        listener.onConsentFormDismissed(null);
    }
}

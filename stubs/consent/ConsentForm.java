// Stand-in for the consent SDK's loaded form: a plain dialog whose two buttons store consent or no consent, then call the dismiss listener.
package consent;

import android.app.Activity;
import android.app.AlertDialog;

public final class ConsentForm {
    private final ReadyForm ready;

    public ConsentForm(ReadyForm ready) {
        this.ready = ready;
    }

    public void load(ConsentFormBuilder onLoaded, k2.f_2 onFailure) {
        MainThread.handler.post(() -> onLoaded.onConsentFormLoadSuccess(this));
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("May this app and its partners use your data to show you personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> answer(true, listener))
                .setNegativeButton("Do not consent", (dialog, which) -> answer(false, listener))
                .show();
    }

    private void answer(boolean consent, OnConsentFormDismissedListener listener) {
        ready.store.saveAnswer(consent);
        ready.forms.executor.execute(new PrivacyOptionsFormReloader(24, ready.forms));
        listener.onConsentFormDismissed(null);
    }
}

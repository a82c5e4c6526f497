// Stand-in for the consent SDK's update request: answers from the requester's setting, stores the answer, readies the form, and tells the listeners on the main thread.
package k2;

import android.app.Activity;

import consent.ConsentError;
import consent.ConsentFormLoader;
import consent.ConsentRequestParameters;
import consent.ConsentStore;
import consent.MainThread;
import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;
import consent.PrivacyOptionsFormReloader;
import consent.PrivacyOptionsRequirementStatus;
import consent.ReadyForm;

public final class n_2 implements Runnable {
    private final b2.m_2 requester;
    private final OnConsentInfoUpdateSuccessListener onSuccess;
    private final OnConsentInfoUpdateFailureListener onFailure;

    public n_2(b2.m_2 requester, Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        this.requester = requester;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        Boolean required = b2.m_2.required;
        if (required == null) {
            MainThread.handler.post(() -> onFailure.onConsentInfoUpdateFailure(new ConsentError("Error making request: no answer for where the device is.", 2).toFormError()));
            return;
        }
        ConsentStore store = requester.store;
        ConsentFormLoader forms = requester.forms;
        store.saveInfo(required);
        forms.loadedForm.set(required ? new ReadyForm(forms, store) : null);
        if (store.privacyOptions() == PrivacyOptionsRequirementStatus.REQUIRED) {
            forms.executor.execute(new PrivacyOptionsFormReloader(24, forms));
        }
        MainThread.handler.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}

// Stand-in for the consent SDK's update request: answers from the requester's setting, stores the answer, readies the form, and tells the listeners on the main thread.
package k2;

import android.app.Activity;

import consent.ConsentRequestParameters;
import consent.ConsentStore;
import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;
import consent.PrivacyOptionsRequirementStatus;

import p4.b0_2;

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
            b0_2.a.post(() -> onFailure.onConsentInfoUpdateFailure(new p4.v0_2("Error making request: no answer for where the device is.", 2).a()));
            return;
        }
        ConsentStore store = requester.store;
        p4.n_2 forms = requester.forms;
        store.saveInfo(required);
        forms.c.set(required ? new p4.o_2(forms, store) : null);
        if (store.privacyOptions() == PrivacyOptionsRequirementStatus.REQUIRED) {
            forms.b.execute(new androidx.activity.f_2(24, forms));
        }
        b0_2.a.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}

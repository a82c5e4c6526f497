// Stand-in for the consent SDK's update request: answers from the requester's setting, stores the answer, readies the form, and tells the listeners on the main thread.
package consent;

import android.app.Activity;

public final class ConsentUpdateRequest implements Runnable {
    private final ConsentUpdateRequester requester;
    private final OnConsentInfoUpdateSuccessListener onSuccess;
    private final OnConsentInfoUpdateFailureListener onFailure;

    public ConsentUpdateRequest(ConsentUpdateRequester requester, Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        this.requester = requester;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        // The answer comes from a static setting, where the consent SDK asks its server; the
        // activity and request parameters passed in are ignored.
        Boolean required = ConsentUpdateRequester.required;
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

// Stand-in for the consent SDK's form builder (no arguments: build() builds forms from the ready form in readyForm) and form-loaded listener (activity and dismiss listener: shows the form).
package consent;

import android.app.Activity;

public final class ConsentFormBuilder {
    public ReadyForm readyForm;
    public Provider formProvider;
    private final Activity activity;
    private final OnConsentFormDismissedListener listener;

    public ConsentFormBuilder() {
        this(null, null);
    }

    public ConsentFormBuilder(Activity activity, OnConsentFormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public ConsentFormBuilder build() {
        ReadyForm ready = readyForm;
        formProvider = new Provider(() -> new ConsentForm(ready));
        return this;
    }

    public void onConsentFormLoadSuccess(ConsentForm form) {
        form.show(activity, listener);
    }
}

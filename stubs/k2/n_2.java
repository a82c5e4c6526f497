// Stand-in for the consent SDK's update request: answers from the requester's setting, stores the answer, readies the form, and tells the listeners on the main thread.
package k2;

import android.app.Activity;

import consent.ConsentStore;

import p4.b0_2;

public final class n_2 implements Runnable {
    private final b2.m_2 requester;
    private final x4.c_2 onSuccess;
    private final x4.b_2 onFailure;

    public n_2(b2.m_2 requester, Activity activity, x4.e_2 params, x4.c_2 onSuccess, x4.b_2 onFailure) {
        this.requester = requester;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        Boolean required = b2.m_2.required;
        if (required == null) {
            b0_2.a.post(() -> onFailure.c(new p4.v0_2("Error making request: no answer for where the device is.", 2).a()));
            return;
        }
        ConsentStore store = requester.store;
        p4.n_2 forms = requester.forms;
        store.saveInfo(required);
        forms.c.set(required ? new p4.o_2(forms, store) : null);
        if (store.privacyOptions() == x4.d_2.REQUIRED) {
            forms.b.execute(new androidx.activity.f_2(24, forms));
        }
        b0_2.a.post(onSuccess::g);
    }
}

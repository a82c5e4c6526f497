// Stand-in for the consent SDK's form builder (no arguments: c() builds forms from the ready form l) and form-loaded listener (activity and dismiss listener: shows the form).
package p4;

import android.app.Activity;

public final class m_2 {
    public o_2 l;
    public consent.Provider o;
    private final Activity activity;
    private final consent.OnConsentFormDismissedListener listener;

    public m_2() {
        this(null, null);
    }

    public m_2(Activity activity, consent.OnConsentFormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public m_2 c() {
        o_2 ready = l;
        o = new consent.Provider(() -> new i_2(ready));
        return this;
    }

    public void b(i_2 form) {
        form.a(activity, listener);
    }
}

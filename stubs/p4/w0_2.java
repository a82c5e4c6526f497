// Stand-in for the consent SDK's consent information: read from the store, with its form manager, update requester and update flags.
package p4;

import consent.ConsentStore;

public final class w0_2 {
    public final b2.m_2 b;
    public final n_2 c;
    public final Object d = new Object();
    public final ConsentStore store;
    // The update has been called.
    public boolean f;
    private boolean retrying;
    public consent.ConsentRequestParameters h;

    public w0_2(b2.m_2 requester, n_2 forms, ConsentStore store) {
        this.b = requester;
        this.c = forms;
        this.store = store;
    }

    // Whether ads may be requested: consent not required, or a form answer stored.
    public boolean a() {
        int status = store.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    public consent.PrivacyOptionsRequirementStatus b() {
        return store.privacyOptions();
    }

    public boolean hasStoredConsent() {
        return store.preferences.contains("consent_status");
    }

    public boolean d() {
        synchronized (d) {
            return f;
        }
    }

    public boolean e() {
        synchronized (d) {
            return retrying;
        }
    }

    public void c(boolean retrying) {
        synchronized (d) {
            this.retrying = retrying;
        }
    }
}

// Stand-in for the consent SDK's consent information: read from the store, with its form manager, update requester and update flags.
package consent;

public final class ConsentInformationImpl {
    public final ConsentUpdateRequester requester;
    public final ConsentFormLoader formLoader;
    public final Object lock = new Object();
    public final ConsentStore store;
    // The update has been called.
    public boolean initialized;
    private boolean retrying;
    public ConsentRequestParameters requestParameters;

    public ConsentInformationImpl(ConsentUpdateRequester requester, ConsentFormLoader forms, ConsentStore store) {
        this.requester = requester;
        this.formLoader = forms;
        this.store = store;
    }

    // Whether ads may be requested: consent not required, or a form answer stored.
    public boolean canRequestAds() {
        int status = store.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return store.privacyOptions();
    }

    public boolean hasStoredConsent() {
        return store.preferences.contains("consent_status");
    }

    public boolean isInitialized() {
        synchronized (lock) {
            return initialized;
        }
    }

    public boolean isRetrying() {
        synchronized (lock) {
            return retrying;
        }
    }

    public void setRetrying(boolean retrying) {
        synchronized (lock) {
            this.retrying = retrying;
        }
    }
}

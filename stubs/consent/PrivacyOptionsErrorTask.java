// Stand-in for the consent SDK's privacy-options error task: tells the dismiss listener why the form was not shown.
package consent;

public final class PrivacyOptionsErrorTask implements Runnable {
    private static final String[] MESSAGES = {
        "No consent information available.",
        "No valid response received yet from the consent information update.",
        "Privacy options form is not required.",
        "Privacy options form is being loaded. Please try again later."
    };

    private final OnConsentFormDismissedListener listener;
    private final int kind;

    public PrivacyOptionsErrorTask(OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new ConsentError(MESSAGES[kind], kind < 2 ? 1 : 3).toFormError());
    }
}

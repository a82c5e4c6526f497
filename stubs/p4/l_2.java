// Stand-in for the consent SDK's privacy-options error task: tells the dismiss listener why the form was not shown.
package p4;

public final class l_2 implements Runnable {
    private static final String[] MESSAGES = {
        "No consent information available.",
        "No valid response received yet from the consent information update.",
        "Privacy options form is not required.",
        "Privacy options form is being loaded. Please try again later."
    };

    private final consent.OnConsentFormDismissedListener listener;
    private final int kind;

    public l_2(consent.OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new v0_2(MESSAGES[kind], kind < 2 ? 1 : 3).a());
    }
}

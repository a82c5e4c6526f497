// Stand-in for the consent SDK's retry-failure listener: ends the privacy options retry of its consent information.
package consent;

public final class RetryFailureListener implements OnConsentInfoUpdateFailureListener {
    private final ConsentInformationImpl information;

    public RetryFailureListener(ConsentInformationImpl information) {
        this.information = information;
    }

    @Override
    public void onConsentInfoUpdateFailure(billing.BillingResult error) {
        information.setRetrying(false);
    }
}

// Stand-in for the consent SDK's retry-failure listener: ends the privacy options retry of its consent information.
package f;

public final class p_2 implements consent.OnConsentInfoUpdateFailureListener {
    private final consent.ConsentInformationImpl information;

    public p_2(consent.ConsentInformationImpl information) {
        this.information = information;
    }

    @Override
    public void onConsentInfoUpdateFailure(n2.g_2 error) {
        information.setRetrying(false);
    }
}

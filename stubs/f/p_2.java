// Stand-in for the consent SDK's retry-failure listener: ends the privacy options retry of its consent information.
package f;

public final class p_2 implements consent.OnConsentInfoUpdateFailureListener {
    private final p4.w0_2 information;

    public p_2(p4.w0_2 information) {
        this.information = information;
    }

    @Override
    public void onConsentInfoUpdateFailure(n2.g_2 error) {
        information.c(false);
    }
}

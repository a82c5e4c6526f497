// Stand-in holder of a value l by kind: kind 19 is the consent SDK's retry-success listener on a consent information (ends its retry); other kinds just hold l (the install referrer's details).
package j;

public final class h_2 implements consent.OnConsentInfoUpdateSuccessListener {
    public final Object l;

    public h_2(int kind, Object l) {
        this.l = l;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ((consent.ConsentInformationImpl) l).setRetrying(false);
    }
}

// Stand-in holder of a value by kind: kind 19 is the consent SDK's retry-success listener on a consent information (ends its retry); other kinds just hold the value (the install referrer's details).
package j;

public final class h_2 implements consent.OnConsentInfoUpdateSuccessListener {
    public final Object value;

    public h_2(int kind, Object value) {
        this.value = value;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ((consent.ConsentInformationImpl) value).setRetrying(false);
    }
}

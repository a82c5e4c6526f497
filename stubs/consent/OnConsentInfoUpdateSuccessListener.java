// Stand-in for the consent SDK's update-success listener: told when the consent information is updated.
package consent;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}

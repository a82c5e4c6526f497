// Stand-in for the consent SDK's update-failure listener: told the error of a failed consent information update.
package consent;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(billing.BillingResult error);
}

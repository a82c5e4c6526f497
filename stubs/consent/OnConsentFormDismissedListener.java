// Stand-in for the consent SDK's form-dismissed listener: told the form error, or null on success.
package consent;

public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(billing.BillingResult error);
}

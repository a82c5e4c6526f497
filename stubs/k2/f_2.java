// Stand-in for two renamed library internals: Play Billing's product query params builder, and the consent SDK's form-load failure listener that hands the error to a dismiss listener.
package k2;

import java.util.List;

public final class f_2 {
    public List products;
    private final consent.OnConsentFormDismissedListener dismissListener;

    public f_2() {
        this.dismissListener = null;
    }

    public f_2(consent.OnConsentFormDismissedListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setProductList(List products) {
        this.products = products;
    }

    public void onConsentFormLoadFailure(billing.BillingResult error) {
        dismissListener.onConsentFormDismissed(error);
    }
}

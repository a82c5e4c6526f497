// Stand-in for the Play Store's in-app review service: answers review details from a setting (no-op by default).
package playstore;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import reviewservice.ReviewServiceApi;

public class ReviewService extends Binder implements ReviewServiceApi {
    // When set, the details carry this dialog intent instead of a no-op.
    public static PendingIntent confirmationIntent;

    public ReviewService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public Bundle requestInAppReview(String packageName) {
        Bundle details = new Bundle();
        details.putParcelable("confirmation_intent", confirmationIntent);
        details.putBoolean("is_review_no_op", confirmationIntent == null);
        return details;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

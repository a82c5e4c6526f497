// Stand-in for Play Core's in-app review service interface: asks the Play Store for review-flow details.
package reviewservice;

import android.os.Bundle;
import android.os.IInterface;

public interface ReviewServiceApi extends IInterface {
    String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";

    // The answer holds "confirmation_intent" (a PendingIntent) and "is_review_no_op".
    Bundle requestInAppReview(String packageName);
}

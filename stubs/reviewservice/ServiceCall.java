// Stand-in for Play Core's service calls, by kind: 0 connects the connector (owner) and then runs the call
// (payload); 2 asks the review service for the review details of the client (owner) and completes the source.
package reviewservice;

import android.app.PendingIntent;
import android.os.Bundle;

import review.ReviewClient;

import reviewinfo.ReviewDetailsData;

import tasks.ResultTaskSource;

public final class ServiceCall implements Runnable {
    private final Object owner;
    private final ResultTaskSource source;
    private final Object payload;
    private final int kind;

    public ServiceCall(Object owner, ResultTaskSource source, Object payload, int kind) {
        this.owner = owner;
        this.source = source;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((ServiceConnector) owner).connect((Runnable) payload);
            return;
        }
        // Every kind but 0 runs kind 2's review request here.
        ReviewClient client = (ReviewClient) owner;
        Bundle details = client.serviceConnector.service.requestInAppReview(client.packageName);
        source.trySetResult(new ReviewDetailsData(
                (PendingIntent) details.getParcelable("confirmation_intent"), details.getBoolean("is_review_no_op")));
    }
}

// Stand-in for Play Billing's internal helper: logs under a tag and reads a billing result from a result intent.
package billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import billing.BillingResult;

public final class BillingHelper {
    private BillingHelper() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    // A missing response code means OK.
    public static BillingResult getBillingResultFromIntent(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            warn(tag, "Got null intent or extras.");
            return new BillingResult(6, "An internal error occurred.");
        }
        return new BillingResult(extras.getInt("RESPONSE_CODE"), extras.getString("DEBUG_MESSAGE", ""));
    }
}

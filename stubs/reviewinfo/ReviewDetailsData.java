// Stand-in for Play Core's review info: the dialog's confirmation intent, or a no-op that shows nothing.
package reviewinfo;

import android.app.PendingIntent;

public final class ReviewDetailsData {
    public final PendingIntent confirmationIntent;
    public final boolean isNoOp;

    public ReviewDetailsData(PendingIntent confirmationIntent, boolean isNoOp) {
        this.confirmationIntent = confirmationIntent;
        this.isNoOp = isNoOp;
    }
}

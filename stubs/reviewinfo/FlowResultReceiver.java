// Stand-in for Play Core's review-flow result receiver: any answer of the dialog wrapper completes the flow.
package reviewinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.ResultTaskSource;

public final class FlowResultReceiver extends ResultReceiver {
    private final ResultTaskSource source;

    public FlowResultReceiver(Handler handler, ResultTaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}

// Stand-in for Play Core's review manager and its request tracker: holds a review client with the main-thread
// handler for flow results, or a connector and a source to release when the source's task completes.
package support;

import android.os.Handler;
import android.os.Looper;

import reviewservice.ServiceConnector;

import tasks.ResultTask;
import tasks.ResultTaskSource;
import tasks.TaskCompleteListener;

public final class Holder implements TaskCompleteListener {
    public final Object value;
    public final Handler handler;
    private final ResultTaskSource source;

    public Holder(Object value) {
        this.value = value;
        this.handler = new Handler(Looper.getMainLooper());
        this.source = null;
    }

    public Holder(ServiceConnector connector, ResultTaskSource source) {
        this.value = connector;
        this.handler = null;
        this.source = source;
    }

    @Override
    public void onComplete(ResultTask task) {
        ((ServiceConnector) value).release(source);
    }
}

// Stand-in for Play Core's service connector: binds the Play Store service from its own thread, runs calls once
// connected and unbinds when no request is left.
package reviewservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import playcore.PlayCoreLogger;

import review.ReviewException;

import tasks.ResultTaskSource;

public final class ServiceConnector implements ServiceConnection {
    public final Object lock = new Object();
    public final List<ResultTaskSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private final Context context;
    private final Intent intent;
    private final List<Runnable> waiting = new ArrayList<>();
    private Handler handler;
    private boolean bound;
    ReviewServiceApi service;

    public ServiceConnector(Context context, PlayCoreLogger logger, Intent intent) {
        this.context = context;
        this.logger = logger;
        this.intent = intent;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore review", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    // Runs on the handler: the call at once when connected, else after the bind.
    void connect(Runnable call) {
        if (service != null) {
            call.run();
            return;
        }
        waiting.add(call);
        if (bound) {
            return;
        }
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            waiting.clear();
            synchronized (lock) {
                for (ResultTaskSource source : new ArrayList<>(pendingSources)) {
                    source.trySetException(new ReviewException(new Status(-100, "Failed to bind to the service.", null, null)));
                }
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        getHandler().post(() -> {
            // Only a binder created in this process with this descriptor attached yields a service
            // here, because queryLocalInterface returns null for a binder from another process;
            // Play Core's own connector wraps a remote binder in a proxy, so with a real Play
            // Store binder this field stays null and the waiting calls then run against no
            // service.
            service = (ReviewServiceApi) binder.queryLocalInterface(ReviewServiceApi.DESCRIPTOR);
            for (Runnable call : waiting) {
                call.run();
            }
            waiting.clear();
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        getHandler().post(() -> service = null);
    }

    // A request finished: its source is no longer tracked, and the last one unbinds.
    public void release(ResultTaskSource source) {
        synchronized (lock) {
            pendingSources.remove(source);
        }
        getHandler().post(() -> {
            if (connectionCount.decrementAndGet() == 0 && bound) {
                context.unbindService(this);
                bound = false;
                service = null;
            }
        });
    }
}

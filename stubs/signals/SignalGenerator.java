// Stand-in for the Mobile Ads signal generator: initializes its webview with the given loader and tells a ValueHolder callback the outcome.
package signals;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.menu.ValueHolder;

public class SignalGenerator {
    public final Object reporter;
    public final Object reportContext;
    public final AtomicInteger initAttempts = new AtomicInteger(0);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    private final Callable<InitResult> loader;

    public SignalGenerator(Object reporter, Object reportContext, Callable<InitResult> loader) {
        this.reporter = reporter;
        this.reportContext = reportContext;
        this.loader = loader;
    }

    public void initializeWebView() {
        ValueHolder callback = new ValueHolder(0, this);
        InitResult result;
        try {
            result = loader.call();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(result);
    }
}

// Stand-in for EmojiCompat's loader callback wrapper: passes the outcome on, then shuts the executor down.
package emojiconfig;

import com.google.android.gms.internal.play_billing.m0_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderCallbackWrapper extends m0_2 {
    private final m0_2 listener;
    private final ThreadPoolExecutor executor;

    public LoaderCallbackWrapper(m0_2 listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object font) {
        try {
            listener.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Object error) {
        try {
            listener.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}

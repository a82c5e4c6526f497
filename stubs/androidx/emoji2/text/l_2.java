// Stand-in for EmojiCompat's loader callback wrapper under a renamed name: passes the outcome on, then shuts the executor down.
package androidx.emoji2.text;

import com.google.android.gms.internal.play_billing.m0_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class l_2 extends m0_2 {
    private final m0_2 listener;
    private final ThreadPoolExecutor executor;

    public l_2(m0_2 listener, ThreadPoolExecutor executor) {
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
    public void h(Object error) {
        try {
            listener.h(error);
        } finally {
            executor.shutdown();
        }
    }
}

// Stand-in for the Mobile Ads executors: THREAD_POOL is a thread pool, SINGLE_THREAD a single background thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    public static final ExecutorService SINGLE_THREAD = Executors.newSingleThreadExecutor();

    private AdExecutors() {
    }
}

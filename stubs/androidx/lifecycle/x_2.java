// Stand-in for AndroidX's MutableLiveData: a pending value, under its data lock, that the post-value runnable moves into the value.
package androidx.lifecycle;

public final class x_2 {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    private volatile Object value;
    /**
     * Only stores the value. Unlike LiveData, it never notifies observers.
     */
    public final Runnable postValueRunnable = () -> {
        Object pending;
        synchronized (dataLock) {
            pending = pendingData;
            pendingData = NOT_SET;
        }
        value = pending;
    };

    public Object getValue() {
        return value;
    }
}

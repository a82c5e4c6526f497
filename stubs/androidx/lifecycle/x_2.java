// Stand-in for AndroidX's MutableLiveData: a pending value (d, under lock a) that runnable g moves into the value.
package androidx.lifecycle;

public final class x_2 {
    public static final Object h = new Object();
    public final Object a = new Object();
    public volatile Object d = h;
    private volatile Object value;
    public final Runnable g = () -> {
        Object pending;
        synchronized (a) {
            pending = d;
            d = h;
        }
        value = pending;
    };

    public Object getValue() {
        return value;
    }
}

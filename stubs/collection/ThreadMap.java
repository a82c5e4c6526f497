// Stand-in for Compose's ThreadMap: thread ids sorted ascending with a value each; newWith adds or replaces one.
package collection;

import java.util.Arrays;

public final class ThreadMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    public ThreadMap newWith(long key, Object value) {
        int at = Arrays.binarySearch(keys, 0, size, key);
        if (at >= 0) {
            Object[] newValues = values.clone();
            newValues[at] = value;
            return new ThreadMap(size, keys, newValues);
        }
        int insert = -(at + 1);
        long[] newKeys = new long[size + 1];
        Object[] newValues = new Object[size + 1];
        System.arraycopy(keys, 0, newKeys, 0, insert);
        System.arraycopy(values, 0, newValues, 0, insert);
        newKeys[insert] = key;
        newValues[insert] = value;
        System.arraycopy(keys, insert, newKeys, insert + 1, size - insert);
        System.arraycopy(values, insert, newValues, insert + 1, size - insert);
        return new ThreadMap(size + 1, newKeys, newValues);
    }
}

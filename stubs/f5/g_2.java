// Stand-in for Kotlin's Unit under an invented name: the one value returned by the bridge callbacks.
package f5;

public final class g_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}

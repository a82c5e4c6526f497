// Stand-in for the Kotlin file class that owns the bridge's local functions; only its class is named.
package o5;

public final class g_2 {
    private g_2() {
    }
}

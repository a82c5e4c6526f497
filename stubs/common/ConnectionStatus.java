// Stand-in for Play services' ConnectionResult: a connection's outcome code.
package common;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}

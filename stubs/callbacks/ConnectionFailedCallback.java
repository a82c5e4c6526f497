// Stand-in for Play services' connection-failed listener.
package callbacks;

import common.ConnectionStatus;

public interface ConnectionFailedCallback {
    void onEvent(ConnectionStatus status);
}

// Stand-in for Play services' client connection listener: told the outcome of a connection.
package client;

import common.ConnectionStatus;

public interface ConnectionListener {
    void onEvent(ConnectionStatus status);
}

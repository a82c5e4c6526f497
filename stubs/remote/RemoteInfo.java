// Stand-in for a Mobile Ads AIDL interface that reports a name across processes.
package remote;

import android.os.RemoteException;

public interface RemoteInfo {
    String getName() throws RemoteException;
}

// Stand-in for the Mobile Ads settings manager: keeps the adapter creator and request configuration, and reports initialization completion on the main looper.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class SettingManager {
    public final List<InitListener> listeners = new ArrayList<>();
    public Object adapterCreator;
    public ConfigParcel requestConfiguration;

    public void registerInitListener(InitListener listener) throws RemoteException {
        listeners.add(listener);
    }

    public void setAdapterCreator(Object creator) throws RemoteException {
        adapterCreator = creator;
    }

    public void setRequestConfiguration(ConfigParcel parcel) throws RemoteException {
        requestConfiguration = parcel;
    }

    void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InitListener listener : new ArrayList<>(listeners)) {
                listener.onInitialized();
            }
        });
    }
}

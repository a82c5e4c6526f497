// Stand-in for datatransport's CreationContextFactory: the application context with the backend settings.
package backend;

import android.content.Context;

public final class ContextBackend {
    public final Context context;
    public final BackendConfig config;

    public ContextBackend(Context context, BackendConfig config) {
        this.context = context;
        this.config = config;
    }
}

// Stand-in for the Mobile Ads process-wide state: the application context and the registered application names.
package support;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GlobalState {
    public volatile Context context;
    public final Map<String, String> names = new ConcurrentHashMap<>();
}

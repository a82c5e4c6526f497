// Stand-in for the Mobile Ads utilities: registers an application name under a key in the global state.
package support;

import android.content.Context;

public final class AdUtils {
    public static final GlobalState global = new GlobalState();

    public static void process(Context context, String key, String applicationName) {
        global.context = context.getApplicationContext();
        global.names.put(key, applicationName);
    }
}

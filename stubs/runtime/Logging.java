// Stand-in for the install-referrer library's logger: writes to android.util.Log.
package runtime;

import android.util.Log;

public final class Logging {
    private static final String TAG = "InstallReferrerClient";

    private Logging() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}

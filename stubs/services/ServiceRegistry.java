// Stand-in for the Mobile Ads service registry: holds the error reporter, which logs what it is given.
package services;

import android.util.Log;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable th) {
            Log.e("ErrorReporter", where, th);
        }
    }
}

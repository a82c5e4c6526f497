// Stand-in for the Play Store's install-referrer service: answers the install details it holds (a setting a test may change).
package playstore;

import android.os.Binder;
import android.os.Bundle;

public class ReferrerService extends Binder {
    public static final Bundle details = new Bundle();

    static {
        details.putString("install_referrer", "utm_source=google-play&utm_medium=organic");
    }

    public Bundle referrer() {
        return new Bundle(details);
    }
}

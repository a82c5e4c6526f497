// Stand-in for Play Core's review client: gets a service connector only when the Play Store's review service resolves.
package review;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import playcore.PlayCoreLogger;

import reviewservice.ServiceConnector;

public final class ReviewClient {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector serviceConnector;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        String action = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(action).setPackage("com.android.vending"), 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            serviceConnector = null;
        } else {
            Intent intent = new Intent(action).setComponent(
                    new ComponentName("com.android.vending", services.get(0).serviceInfo.name));
            serviceConnector = new ServiceConnector(context, LOGGER, intent);
        }
    }
}

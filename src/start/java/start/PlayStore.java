/*
 * Makes the Play Store package appear installed under Robolectric and wires three of its services,
 * billing, install referrer and in-app review, so that binding with the matching intent yields the
 * given binder. install registers the package first, then service adds, for each action, the
 * component, an intent filter and the binder handed back on bind.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import playstore.BillingService;
import playstore.ReferrerService;
import playstore.ReviewService;

/** Registers the stand-in Play Store with Robolectric's package manager, so the app's bind code finds its services. */
public final class PlayStore {
    public static final String PACKAGE = "com.android.vending";

    private PlayStore() {
    }

    public static void install() {
        install(80837300);
    }

    /**
     * Lets a caller give the package a chosen versionCode; the no-argument form uses a fixed one.
     */
    public static void install(int versionCode) {
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        packageManager.installPackage(info);
        service(application, packageManager, "com.android.vending.billing.InAppBillingService.BIND",
                "com.google.android.finsky.billing.iab.InAppBillingService", new BillingService());
        service(application, packageManager, "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService", new ReferrerService());
        service(application, packageManager, "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE",
                "com.google.android.finsky.inappreviewservice.InAppReviewService", new ReviewService());
    }

    private static void service(Application application, ShadowPackageManager packageManager, String action, String className,
            IBinder binder) {
        ComponentName name = new ComponentName(PACKAGE, className);
        // Registering the component and a filter for its action lets intent resolution find the
        // service from the action alone.
        packageManager.addServiceIfNotPresent(name);
        packageManager.addIntentFilterForService(name, new IntentFilter(action));
        // Each client binds with the action and the component; the billing client also names the package.
        Intent bind = new Intent(action).setComponent(name);
        // Only the billing action ends with this suffix, so only its bind intent carries the
        // package, matching the intent that the billing client sends.
        if (action.endsWith("InAppBillingService.BIND")) {
            bind.setPackage(PACKAGE);
        }
        // Maps that exact intent to the component and binder delivered to the caller's connection
        // when bindService runs.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, name, binder);
    }
}

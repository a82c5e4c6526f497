/*
 * Handles WebView permission prompts for the main activity. Geolocation is granted at once when
 * the app already holds fine location permission. Otherwise the origin and callback are parked on
 * the activity while the runtime permission is requested. Other resource requests are granted in
 * full only for origins that the activity's isWebAppUri matches against HOME_URL.
 */
package app.webbridge;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tortavel.publictransportcard.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * [BridgeWebChromeClient]
 *
 * A {@link WebChromeClient} implementation that asks for the fine location
 * permission before granting geolocation to the page, and grants the permission
 * requests of the web app's own https pages by overriding methods
 * {@code onPermissionRequest} and {@code onPermissionRequestCanceled}.
 *
 * @param[mainActivity] Main application activity
 *
 */
public final class BridgeWebChromeClient extends WebChromeClient {

  public final MainActivity activity;
  public final MainActivity mainActivity;

  /* Constructor. */
  public BridgeWebChromeClient(
      MainActivity model, MainActivity mainActivity) {
    super();
    this.activity = model;
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onGeolocationPermissionsShowPrompt(
      String origin, GeolocationPermissions.Callback callback) {

    Intrinsics.checkNotNullParameter(origin, "origin");
    Intrinsics.checkNotNullParameter(callback, "callback");
    int permissionState = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
        "android.permission.ACCESS_FINE_LOCATION");
    MainActivity host = mainActivity;
    if (permissionState != PackageManager.PERMISSION_GRANTED) {

      // Stored on the activity so the permission result can answer the page later; until then the
      // callback stays pending.
      host.webViewLocationCallback = callback;
      host.webViewLocationOrigin = origin;
      ActivityCompat.requestPermissions(host,
          new String[] {"android.permission.ACCESS_FINE_LOCATION"},
          MainActivity.REQUEST_CODE_LOCATION);

      return;
    }

    // Allows the origin without retaining the grant, then shows a dialog if device location is
    // switched off.
    callback.invoke(origin, true, false);
    if (!host.isLocationEnabled()) {
      host.showLocationDisabledDialog();
    }
  }

  @Override
  public final void onPermissionRequest(PermissionRequest permissionRequest) {
    Intrinsics.checkNotNullParameter(permissionRequest, "request");
    if (mainActivity.isWebAppUri(permissionRequest.getOrigin(), Uri.parse(MainActivity.HOME_URL))) {
      // All requested resources are granted together; any origin that fails the home check is
      // denied outright.
      permissionRequest.grant(permissionRequest.getResources());
    } else {
      permissionRequest.deny();
    }
  }

  @Override
  public final void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
    Intrinsics.checkNotNullParameter(permissionRequest, "request");
    super.onPermissionRequestCanceled(permissionRequest);
  }
}

/*
 * Dialog click handler that opens the system Location settings screen from the main activity,
 * whatever button index is passed.
 */
package app.webbridge;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortavel.publictransportcard.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * [LocationSettingsListener]
 *
 * Listener that redirects the user to the device Location settings screen.
 *
 */
public final class LocationSettingsListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public LocationSettingsListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final MainActivity host = activity;
    Intrinsics.checkNotNullParameter(host, "this$0");
    // Started from the activity itself, so the settings screen opens on top of the app's task.
    host.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
  }
}

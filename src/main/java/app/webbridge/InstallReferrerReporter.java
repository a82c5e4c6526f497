/*
 * Turns the install referrer service's setup result into a JSON report for a callback, then ends
 * the connection. The response code is always included. Referrer fields are read only when the
 * code is 0, so any other code yields a report with that single key. Checked JSON errors leave
 * through rethrow unchanged.
 */
package app.webbridge;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * [InstallReferrerReporter]
 *
 * Reads the installation source/referrer details once the referrer service
 * connection is set up, reports them as JSON and closes the connection.
 *
 * @param[referrerClient] install referrer client instance
 * @param[messageStream] callback that receives the JSON report
 */
public final class InstallReferrerReporter {

  public final Function1 listener;
  public final installreferrer.InstallReferrerClient referrerClient;

  /* Constructor. */
  public InstallReferrerReporter(
      installreferrer.ReferrerClient referrerClient,
      BridgeCallback messageStream) {
    super();
    this.referrerClient = referrerClient;
    this.listener = messageStream;
  }

  public final void onSetupFinished(int responseCode) {
    try {
      installreferrer.InstallReferrerClient installReferrerClient = referrerClient;

      JSONObject installReferrerJson = new JSONObject();
      installReferrerJson.put(
          "onInstallReferrerSetupFinishedResponseCode", responseCode);
      // Each field is read from the referrer details' value as a Bundle. A missing key gives null
      // for the strings, 0 for the longs and false for the boolean, following Bundle's defaults.
      if (responseCode == 0) {
        j.h_2 referrerDetails = installReferrerClient.getInstallReferrer();
        Intrinsics.checkNotNullExpressionValue(referrerDetails, "getInstallReferrer(...)");
        installReferrerJson.put(
            "installReferrer",
            ((Bundle) referrerDetails.value).getString("install_referrer"));
        installReferrerJson.put(
            "referrerClickTimestampSeconds",
            ((Bundle) referrerDetails.value).getLong("referrer_click_timestamp_seconds"));
        installReferrerJson.put(
            "installBeginTimestampSeconds",
            ((Bundle) referrerDetails.value).getLong("install_begin_timestamp_seconds"));
        installReferrerJson.put(
            "installBeginTimestampServerSeconds",
            ((Bundle) referrerDetails.value).getLong("install_begin_timestamp_server_seconds"));
        installReferrerJson.put(
            "referrerClickTimestampServerSeconds",
            ((Bundle) referrerDetails.value).getLong("referrer_click_timestamp_server_seconds"));
        installReferrerJson.put(
            "googlePlayInstantParam",
            ((Bundle) referrerDetails.value).getBoolean("google_play_instant"));
        installReferrerJson.put(
            "installVersion",
            ((Bundle) referrerDetails.value).getString("install_version"));
      }
      // The report is delivered before endConnection, so every read happens while the connection
      // is open. For example, code 2 produces {"onInstallReferrerSetupFinishedResponseCode":2}.
      String result = installReferrerJson.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      listener.invoke(result);
      installReferrerClient.endConnection();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Rethrows any Throwable unchanged; because the generic cast is erased, checked exceptions pass
   * through undeclared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

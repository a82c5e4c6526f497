package app.webbridge;

import com.google.android.gms.internal.ads.rj1;

/**
 * [BillingResultListener]
 *
 * Listener for a billing result. Passes the message to the callback when the
 * response code is OK (0).
 *
 * @param[message] message passed on success
 * @param[reporter] callback that receives the message
 *
 */
public final class BillingResultListener {

  public final n5.c_2 reporter;
  public final String message;

  /* Constructor. */
  public BillingResultListener(String message, n5.c_2 reporter) {
    this.reporter = reporter;
    this.message = message;
  }

  public final void onBillingResult(n2.g_2 billingResult) {
    rj1.f(billingResult, "billingResult");
    if (billingResult.b != 0) {
      return;
    }

    reporter.h(message);
  }
}

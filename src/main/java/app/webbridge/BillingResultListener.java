package app.webbridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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

  public final Function1 reporter;
  public final String message;

  /* Constructor. */
  public BillingResultListener(String message, Function1 reporter) {
    this.reporter = reporter;
    this.message = message;
  }

  public final void onBillingResult(billing.BillingResult billingResult) {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    // Any non-zero code drops the message silently. The reporter runs only for OK (0).
    if (billingResult.responseCode != 0) {
      return;
    }

    reporter.invoke(message);
  }
}

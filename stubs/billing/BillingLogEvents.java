// Stand-in for Play Billing's log-event builders: describes an operation's success or failure as a log line.
package billing;

public final class BillingLogEvents {
    private BillingLogEvents() {
    }

    /**
     * Plain strings here; Play Billing builds structured log events.
     */
    public static String createSuccessEvent(int operation) {
        return "operation " + operation + " succeeded";
    }

    public static String createFailureEvent(int reason, int operation, billing.BillingResult result) {
        return "operation " + operation + " failed, reason " + reason + ": " + result;
    }
}

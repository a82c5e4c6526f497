// Stand-in for the consent SDK's error: a message and a code, given out as a form error.
package consent;

public final class ConsentError {
    private final String message;
    private final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public billing.BillingResult toFormError() {
        return new billing.BillingResult(code, message);
    }
}

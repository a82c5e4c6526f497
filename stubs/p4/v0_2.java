// Stand-in for the consent SDK's error: a message and a code, given out as a form error.
package p4;

public final class v0_2 {
    private final String message;
    private final int code;

    public v0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public billing.BillingResult a() {
        return new billing.BillingResult(code, message);
    }
}

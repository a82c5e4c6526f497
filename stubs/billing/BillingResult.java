// Stand-in for Play Billing's BillingResult (also the consent SDK's form error): a response code and a message.
package billing;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    public BillingResult() {
        this.debugMessage = "";
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}

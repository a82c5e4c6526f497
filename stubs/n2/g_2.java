// Stand-in for Play Billing's BillingResult (also the consent SDK's form error): a response code and a message.
package n2;

public final class g_2 {
    public int b;
    public String c;

    public g_2() {
        this.c = "";
    }

    public g_2(int b, String c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "Response Code: " + b + ", Debug Message: " + c;
    }
}

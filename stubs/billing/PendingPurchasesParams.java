// Stand-in for Play Billing's pending-purchases settings of a purchase flow.
package billing;

public final class PendingPurchasesParams {
    public int a;
    public int b;
    public boolean c;
}

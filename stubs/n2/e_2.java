// Stand-in for Play Billing's pending-purchases settings of a purchase flow.
package n2;

public final class e_2 {
    public int a;
    public int b;
    public boolean c;
}

// Stand-in for Play Billing's subscription offer details: the base plan id and the offer token.
package n2;

public final class i_2 {
    public final String a;
    public final String b;

    public i_2(String basePlanId, String offerToken) {
        this.a = basePlanId;
        this.b = offerToken;
    }
}

// Stand-in for Play Billing's one-time purchase offer details: the offer token.
package n2;

public final class h_2 {
    public final String a;

    public h_2(String offerToken) {
        this.a = offerToken;
    }
}

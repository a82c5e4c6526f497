// Stand-in for Play Billing's one-time purchase offer details: the offer token.
package billing;

public final class OneTimePurchaseOfferDetails {
    public final String offerToken;

    public OneTimePurchaseOfferDetails(String offerToken) {
        this.offerToken = offerToken;
    }
}

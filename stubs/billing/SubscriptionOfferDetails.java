// Stand-in for Play Billing's subscription offer details: the base plan id and the offer token.
package billing;

public final class SubscriptionOfferDetails {
    public final String basePlanId;
    public final String offerToken;

    public SubscriptionOfferDetails(String basePlanId, String offerToken) {
        this.basePlanId = basePlanId;
        this.offerToken = offerToken;
    }
}

// Stand-in for Play Billing's ProductDetails (Play Billing is not served).
package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's product description: a subscription with its base plans and offers,
 * each offer a list of pricing phases (formatted price and ISO-8601 billing period).
 */
public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final String name;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String productId, String productType, String name, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.subscriptionOfferDetails = offers;
    }

    /** The one-time purchase offer; subscriptions have none. */
    public OneTimeOffer getOneTimeOffer() {
        return null;
    }

    public static final class OneTimeOffer {
        public final String offerToken;

        public OneTimeOffer(String offerToken) {
            this.offerToken = offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        public final String basePlanId;
        /** Null for a base plan bought as it is. */
        public final String offerId;
        public final String offerToken;
        public final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String basePlanId, String offerId, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }
    }

    public static final class PricingPhases {
        public final ArrayList<PricingPhase> pricingPhaseList;

        public PricingPhases(ArrayList<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        public final String formattedPrice;
        public final String billingPeriod;

        public PricingPhase(String formattedPrice, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
        }
    }
}

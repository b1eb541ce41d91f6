/*
 * Stream predicate for plan items that keeps any item with an offer id, and rejects an offer-less
 * item only when its base plan id is in the set given at construction.
 */
package app.billing;

import billing.ProductDetails;

import java.util.Set;
import java.util.function.Predicate;

public final class BasePlanFilter implements Predicate<VipViewModel.PlanItem> {
    public final Set<String> excludedBasePlanIds;

    public BasePlanFilter(Set<String> excludedBasePlanIds) {
        // Held by reference, so later edits to the set change what test rejects.
        this.excludedBasePlanIds = excludedBasePlanIds;
    }

    // Drops a plain base plan when an offer for the same base plan exists.
    @Override
    public final boolean test(VipViewModel.PlanItem planItem) {
        ProductDetails.SubscriptionOfferDetails offer = planItem.offerDetails;
        if (offer.offerId == null) {
            String basePlanId = offer.basePlanId;
            if (this.excludedBasePlanIds.contains(basePlanId)) {
                return false;
            }
        }
        return true;
    }
}

package app.billing;

import java.util.function.Predicate;

public final class HasOfferPredicate implements Predicate<VipViewModel.PlanItem> {
    // Keeps plans that carry an offer id.
    @Override
    public final boolean test(VipViewModel.PlanItem planItem) {
        return planItem.offerDetails.offerId != null;
    }
}

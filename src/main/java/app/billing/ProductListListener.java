/*
 * Turns a subscription product query into plan rows and hands them to the Pro purchase screen.
 * Every offer of every product becomes a PlanItem, and its base plan, offer and pricing phases are
 * logged; products without offer details add nothing. The rows are then cut down with
 * HasOfferPredicate and BasePlanFilter and posted to the UI thread through the fragment callback.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import app.camera2.DispatchRunnable2;

import billing.ProductDetails;
import billing.ProductDetailsResponseListener;

import com.valtelin.client.cartoon.profile.BuyProFragmentPlanCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.profile.listeners.StyleCategoryMapper;

public final class ProductListListener implements ProductDetailsResponseListener {
    public final VipViewModel viewModel;
    public final VipViewModel.PlanCallback callback;

    public ProductListListener(VipViewModel vipViewModel, VipViewModel.PlanCallback planCallback) {
        this.viewModel = vipViewModel;
        this.callback = planCallback;
    }

    public final void onProductDetailsResponse(final ArrayList<ProductDetails> productList) {
        Log.d("VIPModel", "product list " + productList.size());
        final ArrayList<VipViewModel.PlanItem> list = new ArrayList<>();
        for (final ProductDetails productDetails : productList) {
            Log.d("VIPModel", "name:" + productDetails.name);
            final List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.subscriptionOfferDetails;
            if (offers != null) {
                Log.d("VIPModel", "offers:" + offers.size());
                for (final ProductDetails.SubscriptionOfferDetails planOffer : offers) {
                    list.add(new VipViewModel.PlanItem(viewModel.getApplication(), productDetails, planOffer));
                    final ArrayList<ProductDetails.PricingPhase> phases = planOffer.pricingPhases.pricingPhaseList;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("offer baseplan:");
                    sb.append(planOffer.basePlanId);
                    sb.append(" offerid:");
                    sb.append(planOffer.offerId);
                    sb.append(" token:");
                    sb.append(planOffer.offerToken);
                    Log.d("VIPModel", sb.toString());
                    for (final ProductDetails.PricingPhase pricingPhase : phases) {
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("pp: ");
                        sb2.append(pricingPhase.formattedPrice);
                        sb2.append(" period:");
                        sb2.append(pricingPhase.billingPeriod);
                        Log.d("VIPModel", sb2.toString());
                    }
                }
            }
        }
        // Offer-bearing rows are mapped through StyleCategoryMapper(1) into a set of strings,
        // which BasePlanFilter then compares with each row's basePlanId.
        final Set<String> collect = (Set) list.stream().filter(new HasOfferPredicate()).map(new StyleCategoryMapper(1)).collect(Collectors.toSet());
        final Iterator<String> iterator = collect.iterator();
        while (iterator.hasNext()) {
            Log.d("VIPModel", "bpid:" + (String) iterator.next());
        }
        // Rows with an offer id are always kept, and a row without one is dropped when its base
        // plan id is in that set; e.g. with a plain "monthly" row, a "monthly" offer row and
        // "monthly" in the set, only the offer row remains.
        final List<VipViewModel.PlanItem> list2 = list.stream().filter(new BasePlanFilter(collect)).collect(Collectors.toList());
        // callback must be a BuyProFragmentPlanCallback, or this cast throws.
        final BuyProFragmentPlanCallback planListener = (BuyProFragmentPlanCallback)callback;
        Log.d("BuyProFragment", "onQueryPlanSuccess");
        final Activity activity = planListener.fragment.getActivity();
        // A fragment with no activity gets no rows; the result is dropped without notice.
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable2(planListener, 5, list2));
        }
    }
}

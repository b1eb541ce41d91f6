/*
 * Action 0 finds which plan button is checked, takes the plan at the same position in the
 * BuyProFragment's plans list, and starts a purchase through the view model's billing client,
 * logging the returned result. A plan with subscription offer details is sent as product details
 * plus an offer token; any other plan is sent as its SKU details in a one-item list. Any other
 * action runs the target as a Runnable.
 */
package app.profile.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.cartoon.profile.BuyProFragment;

import java.util.ArrayList;

import app.billing.VipViewModel;
import com.google.common.collect.ImmutableList;
import billing.BillingResult;
import billing.BillingClient;
import billing.ProductDetails;
import billing.ProductParams;

public final class BillingClickListener
        implements View.OnClickListener
{
    /**
     * 0 means purchase the checked plan; every other value runs the target as a Runnable.
     */
    public final int    action;
    public final Object target;

    public BillingClickListener(int i, Object obj)
    {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        int i = this.action;
        Object obj = this.target;
        switch (i)
        {
            case 0:
                BuyProFragment buyProFragment = (BuyProFragment) obj;
                int            above           = buyProFragment.binding.planGroup.getCheckedButtonId();
                int index              = 0;
                // Find the position of the checked plan button; -1 if none matches
                while (true)
                {
                    if (index >= buyProFragment.binding.planGroup.getChildCount())
                    {
                        index = -1;
                        break;
                    }
                    if (buyProFragment.binding.planGroup.getChildAt(index).getId() == above)
                    {
                        break;
                    }
                    index++;
                }
                // The button's position is used as an index into plans, so button order must match
                // plan order; with 3 buttons and 2 plans, checking the third button does nothing.
                if (index >= 0 && buyProFragment.plans.size() > index)
                {
                    VipViewModel.PlanItem        planItem    = buyProFragment.plans.get(index);
                    VipViewModel viewModel   = buyProFragment.viewModel;
                    FragmentActivity activity        = buyProFragment.requireActivity();
                    viewModel.getClass();
                    ProductDetails.SubscriptionOfferDetails offerDetails = planItem.offerDetails;
                    BillingClient               billingClient   = viewModel.billingClient;
                    BillingResult billingResult;
                    StringBuilder sb;
                    // Non-null offerDetails selects the product-details path; otherwise the plan's
                    // skuDetails is sent alone in the SKU list.
                    if (offerDetails != null)
                    {
                        ProductParams.Product.Builder productBuilder = new ProductParams.Product.Builder();
                        ProductDetails           productDetails    = planItem.productDetails;
                        productBuilder.productDetails = productDetails;
                        if (productDetails.getOneTimeOffer() != null)
                        {
                            productDetails.getOneTimeOffer().getClass();
                            productBuilder.offerToken = productDetails.getOneTimeOffer().offerToken;
                        }
                        // Any one-time offer token set above is replaced here by the plan's own
                        // offer token, and this is the value checked for null below.
                        String offerId           = productBuilder.offerToken = planItem.offerDetails.offerToken;
                        // Both checks run before the product is built, so a missing details object
                        // or token ends the click with NullPointerException and no billing flow
                        // starts.
                        if (productBuilder.productDetails == null)
                        {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (offerId == null)
                        {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                        ImmutableList products = ImmutableList.of(new ProductParams.Product(productBuilder));
                        ProductParams.Builder paramsBuilder        = new ProductParams.Builder();
                        paramsBuilder.productList = new ArrayList<>(products);
                        billingResult   = billingClient.launchBillingFlow(activity, paramsBuilder.build());
                        sb              = new StringBuilder("billingResult ");
                    }
                    else
                    {
                        ProductParams.Builder paramsBuilder = new ProductParams.Builder();
                        ArrayList list   = new ArrayList();
                        list.add(planItem.skuDetails);
                        paramsBuilder.skuList = list;
                        billingResult  = billingClient.launchBillingFlow(activity, paramsBuilder.build());
                        sb              = new StringBuilder("billingResult ");
                    }
                    // The result is only logged; nothing else here acts on it.
                    Log.d("VIPModel", sb.append(billingResult).toString());
                }
                return;
            // Any action other than 0 expects a Runnable target.
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}

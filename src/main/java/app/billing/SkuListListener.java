/*
 * Turns a legacy SKU details query into plan rows, one PlanItem per SkuDetails in list order, and
 * posts them to the fragment callback on the UI thread.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import app.camera2.DispatchRunnable2;

import billing.BillingResult;
import billing.SkuDetailsResponseListener;

import com.android.billingclient.api.SkuDetails;
import com.valtelin.client.cartoon.profile.BuyProFragmentPlanCallback;

import java.util.ArrayList;

public final class SkuListListener implements SkuDetailsResponseListener {
    public final VipViewModel viewModel;
    public final VipViewModel.PlanCallback callback;

    public SkuListListener(VipViewModel vipViewModel, VipViewModel.PlanCallback planCallback) {
        this.viewModel = vipViewModel;
        this.callback = planCallback;
    }

    public final void onSkuDetailsResponse(final BillingResult billingResult, final ArrayList<SkuDetails> skuList) {
        Log.d("VIPModel", "result " + billingResult);
        final ArrayList<VipViewModel.PlanItem> list = new ArrayList<>();
        // The billing result is only logged and never checked; a null list still delivers an empty
        // row list.
        if (skuList != null) {
            Log.d("VIPModel", "skulist:" + skuList.size());
            for (int i = 0; i < skuList.size(); ++i) {
                Log.d("VIPModel", " " + i);
                final SkuDetails skuDetails = skuList.get(i);
                viewModel.getApplication();
                list.add(new VipViewModel.PlanItem(viewModel.getApplication(), skuDetails));
            }
            Log.d("VIPModel", "after iterate skus");
        }
        Log.d("VIPModel", "query plans sku:" + list.size());
        // Same delivery as ProductListListener: the callback must be a BuyProFragmentPlanCallback,
        // and rows are dropped when the fragment has no activity.
        final BuyProFragmentPlanCallback planListener = (BuyProFragmentPlanCallback)callback;
        Log.d("BuyProFragment", "onQueryPlanSuccess");
        final Activity activity = planListener.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable2(planListener, 5, list));
        }
    }
}

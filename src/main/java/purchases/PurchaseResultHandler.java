package purchases;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.VipViewModel;
import billing.BillingResult;

/**
 * The answer of a purchase query: the purchases decide the VIP state, and the restore and purchase
 * callbacks report to the screen.
 */
public final class PurchaseResultHandler {
    public final VipViewModel viewModel;
    public final VipViewModel.PurchaseCallback purchaseCallback;
    public final VipViewModel.RestoreCallback restoreCallback;

    public PurchaseResultHandler(VipViewModel viewModel, VipViewModel.PurchaseCallback purchaseCallback, VipViewModel.RestoreCallback restoreCallback) {
        this.viewModel = viewModel;
        this.purchaseCallback = purchaseCallback;
        this.restoreCallback = restoreCallback;
    }

    public void handle(BillingResult result, List<Purchase> purchases) {
        viewModel.handlePurchases(result, purchaseCallback, restoreCallback, purchases);
    }
}

package app.camera2;

import app.billing.VipViewModel;

/**
 * Merged callback; the kind says whose it is. Kind 2: the Buy Pro screen (the target) as the
 * purchase callback of a restore; VipViewModel.handlePurchases shows a failed billing result on it.
 */
public final class TargetCallback implements VipViewModel.PurchaseCallback {
    public final int kind;
    public final Object target;

    public TargetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

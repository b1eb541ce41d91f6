/*
 * Stores a BuyProFragment as a VipViewModel.PlanCallback; the class keeps only that reference.
 */
package com.valtelin.client.cartoon.profile;

import app.billing.VipViewModel;

public final class BuyProFragmentPlanCallback implements VipViewModel.PlanCallback {
    public final BuyProFragment fragment;

    public BuyProFragmentPlanCallback(BuyProFragment fragment) {
        this.fragment = fragment;
    }

}

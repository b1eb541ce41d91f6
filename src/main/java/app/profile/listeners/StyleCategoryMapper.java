/*
 * Key-extracting Function with two modes chosen at construction. Kind 0 maps a StyleInfo to its
 * category, and any other kind maps a billing plan item to its offer's base plan id.
 */
package app.profile.listeners;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import java.util.Map;
import java.util.function.Function;

import app.billing.VipViewModel;
import common.LazyValue;

public final class StyleCategoryMapper implements Function {
    public final int kind;

    public StyleCategoryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0: {
                // Inputs are cast without a check, so an instance must only receive the type its
                // kind expects.
                StyleInfo styleInfo = (StyleInfo) t;
                LazyValue<Map<String, Integer>, Void> categoryIndexCache = PrThemeListFragment.categoryIndexCache;
                return styleInfo.category;
            }
            default: {
                var planItem = (VipViewModel.PlanItem) t;
                return planItem.offerDetails.basePlanId;
            }
        }
    }
}

package callback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import app.controller.FilterController;
import filter.AdjustableFilter;
import filter.IntensityFilter;
import filter.MultiPassFilter;

/**
 * Callbacks that R8 merged into one class: the kind says which callback it is and what the target
 * holds. Kind 6 titles the tabs of a pager from a list of titles (the target).
 */
public final class IntTargetCallback implements TabLayoutMediator.TabConfigurationStrategy, FilterController.Callback,
        app.billing.VipViewModel.RestoreCallback {
    public final int kind;
    public final Object target;

    public IntTargetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) ((List<?>) target).get(position));
    }

    /**
     * Kind 8: an intensity control (0 to 100) sets the filter's intensity (0 to 1). Kind 11: the
     * Gaussian blur's control sets its blur size, 6 at 100, on both passes.
     */
    @Override
    public void onValueChanged(float value) {
        switch (kind) {
            case 8: {
                ((IntensityFilter) target).intensity = value / 100.0f;
                break;
            }
            case 11: {
                AdjustableFilter filter = (AdjustableFilter) target;
                filter.intensity = value * 6.0f / 100.0f;
                for (Object pass : filter.filters) {
                    ((MultiPassFilter.Pass) pass).scale = filter.intensity;
                }
                break;
            }
        }
    }
}

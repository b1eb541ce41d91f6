/*
 * Filter panel that shows one seek bar, with a reset view, for each controller of the selected
 * filter. bindControllers matches controllers to bar views by index, posts a BindSeekBarTask for
 * each match and hides the spare bars. bindController sets the range, ticks, value, label and
 * listeners of one bar. Moving a bar writes its value into the shared filter state under the
 * controller key and marks the state modified.
 */
package app.filter2;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

import app.controller.ControllerList;
import app.controller.FilterController;
import item.FilterItem;
import viewmodel.FragmentViewModelLookup;

public abstract class BottomFilterSeekBarFragment extends BaseFilterFragment {
    public static final int DEFAULT_INDEX = 0;

    public BottomFilterSeekBarFragment() {
        super();
    }

    public BottomFilterSeekBarFragment(FragmentViewModelLookup.Owner storeOwner) {
        super(storeOwner);
    }

    public abstract List<Pair<IndicatorSeekBar, View>> getBarViews();

    @Override
    public final void bindControllers(ControllerList controllers) {
        Log.d("BottomFilterSeekBarFragment", "bindControllers " + this);
        List<Pair<IndicatorSeekBar, View>> barViews = getBarViews();
        // Without bar views nothing is bound and nothing is hidden.
        if (barViews == null) return;

        if (controllers != null) {
            FilterController[] lst = controllers.getControllers();
            Log.d("BottomFilterSeekBarFragment", "controllers: " + lst.length + " bars:" + barViews.size());
            FilterItem item = (FilterItem) radioTracker.adapter.selected;
            // The item is flagged as changed whenever its controllers are not at their defaults.
            setItemFlag(item, !controllers.isDefault());
            // Example: 2 controllers and 4 bars bind bars 0 and 1 and hide bars 2 and 3; 3
            // controllers and 2 bars bind bars 0 and 1, then stop at i = 2.
            for (int i = 0; (i < lst.length || i < barViews.size()); i++) {
                if (i >= lst.length) {
                    barViews.get(i).first.setVisibility(View.GONE);
                    barViews.get(i).second.setVisibility(View.GONE);
                    continue;
                }
                if (i >= barViews.size()) break;
                IndicatorSeekBar seekBar = barViews.get(i).first;
                View view = barViews.get(i).second;
                FilterController controller = lst[i];
                // Binding is deferred to the seek bar's message queue instead of running inside
                // the selection callback.
                seekBar.post(new BindSeekBarTask(this, controller, seekBar, item, controllers, view));
            }
        } else for (var pair : barViews) {
            pair.first.setVisibility(View.GONE);
            pair.second.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSelectedChange(FilterItem old, FilterItem item) {
        super.onSelectedChange(old, item);
        Log.d("BottomFilterSeekBarFragment", "onSelectedChange over");
    }

    protected final void bindController(FilterController controller, IndicatorSeekBar seekBar, FilterItem item, ControllerList controllers, View view) {
        Log.d("BottomFilterSeekBarFragment", "bind Controller " + controller);
        // The old listener is removed first so the setup calls below cannot reach it.
        seekBar.setOnSeekChangeListener(null);

        // Example: min 0, max 100, step 1 gives 101 ticks, over 50, so no ticks are shown. A zero
        // step gives infinity or NaN, and both take the no-tick branch.
        float tickFloat = (controller.maxValue - controller.minValue) / controller.stepValue + 1;
        seekBar.setMax(controller.maxValue);
        seekBar.setMin(controller.minValue);
        Log.d("BottomFilterSeekBarFragment", "set tick " + tickFloat);
        // Up to 50 ticks are shown; denser scales show none.
        if (tickFloat <= 50) {
            seekBar.setTickCount((int) tickFloat);
        } else {
            seekBar.setTickCount(0);
        }
        // The parameter LiveData must hold a Float for this key, or the unboxing throws
        // NullPointerException.
        float value = (Float) filterViewModel.getParamLiveData(controller.key).getValue();
        seekBar.setProgress(value);
        Log.d("BottomFilterSeekBarFragment", "bind " + controller.key
                + " value:" + value
                + " " + seekBar.getProgressFloat()
                + " bar:" + seekBar);
        String text = "";
        {
            String pkg = seekBar.getContext().getPackageName();
            String key = "cf_fcl_".concat(controller.key);
            // A string resource named with the prefix and the key labels the bar; without one, the
            // raw key is shown.
            int resId = getResources().getIdentifier(key, "string", pkg);
            if (resId > 0) {
                text = getString(resId);
            } else {
                text = controller.key;
            }
        }
        // The indicator library replaces the progress placeholder with the current value.
        seekBar.setIndicatorTextFormat(text + ": ${PROGRESS}");
        seekBar.setOnSeekChangeListener(new SeekChangeListener(this, controller, item, controllers));
        // The reset view restores the controller's reset value, or its default value when none is
        // set.
        view.setOnClickListener(new ResetProgressClickListener(controller, seekBar));
        seekBar.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    private static final class SeekChangeListener implements OnSeekChangeListener {
        private final FilterController controller;
        private final ControllerList controllers;
        private final FilterItem item;
        private final BottomFilterSeekBarFragment fragment;

        SeekChangeListener(BottomFilterSeekBarFragment fragment, FilterController controller, FilterItem item, ControllerList controllers) {
            this.fragment = fragment;
            this.controller = controller;
            this.item = item;
            this.controllers = controllers;
        }

        @Override
        public void onSeeking(SeekParams seekBar) {
            var f = fragment;
            Log.d("BottomFilterSeekBarFragment", " " + controller.key + " " + seekBar.progressFloat + " f:" + this + " " + seekBar.seekBar);
            // Each move touches the settings, stores the progress under the controller key,
            // refreshes the item flag and marks the state modified.
            f.filterViewModel.settings.touch();
            f.filterViewModel.state.set(controller.key, seekBar.progressFloat);
            f.setItemFlag(item, !controllers.isDefault());
            Log.d("BottomFilterSeekBarFragment", "set_flag:" + !controllers.isDefault());
            f.filterViewModel.state.set(f.filterViewModel.modifiedKey, true);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    }
}

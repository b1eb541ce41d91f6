/*
 * Bottom panel fragment offering four image adjustments, each bound to seek bars through the
 * shared filter logic of its base classes. The items are built once, on first request. The
 * selected key lives in a LiveData on this fragment that starts at brightness. The seek bar views
 * come from AdjustViewModel, which must be filled before controllers can be bound.
 */
package app.filter2;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valtelin.client.cartoon.profile.cn.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

import item.FilterItem;
import item.ItemIcon;
import common.LazyValue;
import viewmodel.FragmentViewModelLookup;

public class AdjustFragment extends BottomFilterSeekBarFragment {

    public final LazyValue<List<FilterItem>, Context> itemsProvider;
    public final MutableLiveData<String> selectedKey;
    public AdjustViewModel viewModel;

    public AdjustFragment() {
        super();
        // The list is built once, on the first getItems call, using the fragment's context.
        this.itemsProvider = new LazyValue<>(this::createItems);
        // The selection is held only in this fragment instance, not in the saved-state handle, so
        // a new fragment starts again at brightness.
        this.selectedKey = new MutableLiveData<>("BRIGHTNESS");
    }

    public AdjustFragment(FragmentViewModelLookup.Owner storeOwner) {
        super(storeOwner);
        this.itemsProvider = new LazyValue<>(this::createItems);
        this.selectedKey = new MutableLiveData<>("BRIGHTNESS");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is chosen in the base onCreate, so the super call must come first.
        viewModel = viewModelProvider.get(AdjustViewModel.class);
    }

    @Override
    public final String getSelectedKey() {
        return selectedKey.getValue();
    }

    @Override
    public final List<FilterItem> getItems() {
        return itemsProvider.get(requireContext());
    }

    @Override
    public final void saveSelection(FilterItem old, FilterItem item) {
        // The base class calls this only when the key differs from getSelectedKey, so the value
        // here always changes.
        String key = item.key.name;
        selectedKey.setValue(key);
    }

    @Override
    public final List<Pair<IndicatorSeekBar, View>> getBarViews() {
        // Null until something posts the bar list; bindControllers then returns without binding
        // anything.
        return viewModel.barViewsLiveData.getValue();
    }

    /**
     * Each item's key string is also the name passed to FilterRegistry.getFilter when that item is
     * selected.
     */
    public ArrayList<FilterItem> createItems(Context context) {
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(
                "BRIGHTNESS",
                R.string.fe_adjust_brightness,
                new ItemIcon(R.drawable.fe_ic_brightness2),
                "BRIGHTNESS")
        );
        items.add(new FilterItem(
                "CONTRAST",
                R.string.fe_adjust_contrast,
                new ItemIcon(R.drawable.fe_ic_contrast),
                "CONTRAST")
        );
        items.add(new FilterItem(
                "SATURATION",
                R.string.fe_adjust_saturation,
                new ItemIcon(R.drawable.fe_ic_saturation),
                "SATURATION")
        );
        items.add(new FilterItem(
                "SHARPNESS",
                R.string.fe_adjust_sharpness,
                new ItemIcon(R.drawable.fe_ic_sharpness),
                "SHARPNESS")
        );
        return items;
    }

    public static final class AdjustViewModel extends ViewModel {
        public final MutableLiveData<List<Pair<IndicatorSeekBar, View>>> barViewsLiveData;

        /**
         * The bar list starts empty, with a null value.
         */
        public AdjustViewModel(SavedStateHandle handle) {
            barViewsLiveData = new MutableLiveData<>();
        }
    }
}

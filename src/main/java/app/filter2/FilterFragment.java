/*
 * Filter panel listing an "ORIGIN" entry plus one preset per named filter, each preset with a
 * thumbnail icon. The selected filter name is kept in the shared saved state under
 * KEY_FILTER_SELECT, defaulting to ORIGIN. FilterViewModel holds the bitmap that thumbnails are
 * drawn from and the seek bar views. The controller binding comes from
 * BottomFilterSeekBarFragment.
 */
package app.filter2;

import android.content.Context;
import android.graphics.Bitmap;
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

import app.controller.ControllerList;
import app.filter.FilterThumbnailBinder;
import item.FilterItem;
import item.ItemIcon;
import app.profile.listeners.FragmentResultObserver;
import common.LazyValue;
import viewmodel.FragmentViewModelLookup;

public class FilterFragment extends BottomFilterSeekBarFragment {

    public static final int DEFAULT_INDEX2 = 0;
    public final LazyValue<List<FilterItem>, Context> itemsProvider;
    public FilterViewModel viewModel;

    public FilterFragment() {
        super();
        this.itemsProvider = new LazyValue<>(this::createItems);
    }

    public FilterFragment(FragmentViewModelLookup.Owner storeOwner) {
        super(storeOwner);
        this.itemsProvider = new LazyValue<>(this::createItems);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = viewModelProvider.get(FilterViewModel.class);
        // Observes the shared bitmap with the fragment as lifecycle owner.
        viewModel.bitmapLiveData.observe(this, new FragmentResultObserver(2, this));
    }

    @Override
    public final String getSelectedKey() {
        // Falls back to ORIGIN when no filter has been stored yet.
        return (String) filterViewModel.state.getLiveData("KEY_FILTER_SELECT", "ORIGIN").getValue();
    }

    @Override
    public final void saveSelection(FilterItem old, FilterItem item) {
        // The initial replay from onViewCreated passes a null old item, so it never writes the
        // stored selection; reselecting the same key is skipped as well.
        if (old == null || old.key.equals(item.key)) return;
        String current_key = getSelectedKey();
        String key = item.key.name;
        if (!key.equals(current_key)) {
            filterViewModel.settings.touch();
            // The settings are touched before the new name is stored.
            filterViewModel.state.set("KEY_FILTER_SELECT", key);
        }
    }

    @Override
    public final List<Pair<IndicatorSeekBar, View>> getBarViews() {
        return viewModel.barViewsLiveData.getValue();
    }

    @Override
    public final List<FilterItem> getItems() {
        return itemsProvider.get(requireContext());
    }

    /**
     * ORIGIN gets a static icon; every named preset gets a thumbnail binder via createFilterItem.
     */
    public ArrayList<FilterItem> createItems(Context context) {
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(
                "ORIGIN",
                R.string.cf_no_filter,
                new ItemIcon(R.drawable.ic_image_filter_none),
                "ORIGIN")
        );
        items.add(createFilterItem(R.string.fe_filter_sweet, "SWEET"));
        items.add(createFilterItem(R.string.fe_filter_warm, "WARM"));
        items.add(createFilterItem(R.string.fe_filter_romance, "ROMANCE"));
        items.add(createFilterItem(R.string.fe_filter_fairtale, "FAIRYTALE"));
        items.add(createFilterItem(R.string.fe_filter_antique, "ANTIQUE"));
        items.add(createFilterItem(R.string.fe_filter_nostalgia, "NOSTALGIA"));
        items.add(createFilterItem(R.string.fe_filter_latte, "LATTE"));
        items.add(createFilterItem(R.string.fe_filter_beauty, "BEAUTY"));
        items.add(createFilterItem(R.string.fe_filter_cool, "COOL"));
        items.add(createFilterItem(R.string.fe_filter_calm, "CALM"));
        items.add(createFilterItem(R.string.fe_filter_black_cat, "BLACK_CAT"));
        items.add(createFilterItem(R.string.fe_filter_white_cat, "WHITE_CAT"));
        items.add(createFilterItem(R.string.fe_filter_skin_healthy, "SKIN_HEALTHY"));
        items.add(createFilterItem(R.string.fe_filter_skin_whiten, "SKIN_WHITEN"));
        items.add(createFilterItem(R.string.fe_filter_evergreen, "EVERGREEN"));
        items.add(createFilterItem(R.string.fe_filter_emerald, "EMERALD"));
        items.add(createFilterItem(R.string.fe_filter_sakura, "SAKURA"));
        items.add(createFilterItem(R.string.fe_filter_tender, "TENDER"));
        items.add(createFilterItem(R.string.fe_filter_sunrise, "SUNRISE"));
        items.add(createFilterItem(R.string.fe_filter_sunset, "SUNSET"));
        return items;
    }

    public final FilterItem createFilterItem(int labelStrId, String filterName) {
        // Needs filterManager and viewModel, so items can only be built after onCreate has run.
        ControllerList controllers = filterManager.getFilter(filterName);
        // The icon renders this filter's controllers over the shared bitmap LiveData.
        FilterThumbnailBinder icon = new FilterThumbnailBinder(controllers, viewModel.bitmapLiveData);
        return new FilterItem(filterName, labelStrId, icon, filterName);
    }

    public static final class FilterViewModel extends ViewModel {
        /**
         * Bitmap shared by all filter thumbnails.
         */
        public final MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
        public final MutableLiveData<List<Pair<IndicatorSeekBar, View>>> barViewsLiveData = new MutableLiveData<>();

        public FilterViewModel(SavedStateHandle handle) {
        }
    }
}

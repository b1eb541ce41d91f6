/*
 * Abstract bottom-panel screen for choosing a background. It lists selectable rows, writes the
 * chosen one into BackgroundEffectModel's state, and adds a gallery button whose picked photo
 * becomes another row. onCreate resolves both view models from the arguments, so it must run
 * before onCreateView. onCreateView reads those models and wires observers on the item list, the
 * selected id and the pick model's loading flag. Subclasses supply showPickPhotoSheet and
 * createPickIcon.
 */
package ui.background;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.camera2.AttacherCallback;
import app.camera2.ItemFactory;
import app.camera2.ItemsObserver;

import com.valtelin.client.cartoon.profile.cn.R;

import app.model.BackgroundEffectModel;

import java.util.ArrayList;
import java.util.List;

import item.FilterItem;
import item.ItemIcon;
import panel.BottomPanelFragment;
import picker.ui.PickPhotoModel;
import picker.ui.PickPhotoSheet;
import lanmevan.LanmeVanTracker;
import common.LazyValue;
import viewmodel.FragmentViewModelLookup;

public abstract class BackgroundFragment extends BottomPanelFragment {
    public static final int defaultFlag = 0;
    public BackgroundEffectModel effectModel;
    /**
     * True only when the constructor received a non-null owner; onCreate uses it to choose how the
     * effect model is looked up.
     */
    public boolean fromStoreOwner;
    public final MutableLiveData<List<FilterItem>> itemsLiveData;
    public PickPhotoModel pickPhotoModel;
    public PickPhotoSheet pickPhotoSheet;
    public final LazyValue<FilterItem, Context> itemRegistry = new LazyValue<>(new ItemFactory(5, this));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundFragment() {
        // Passes a null owner, so no arguments bundle is set and fromStoreOwner stays false.
        this(null);
    }

    public BackgroundFragment(FragmentViewModelLookup.Owner storeOwner) {
        this.fromStoreOwner = false;
        this.itemsLiveData = new MutableLiveData<>(new ArrayList());
        if (storeOwner != null) {
            this.fromStoreOwner = true;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", storeOwner.key);
            setArguments(bundle);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fragments built with an owner use the two-argument lookup; the others pass 1. The pick
        // model always uses 0, however the fragment was built.
        this.effectModel = (this.fromStoreOwner
            ? FragmentViewModelLookup.of(this, getArguments()) : FragmentViewModelLookup.of(this, getArguments(), 1)).get(BackgroundEffectModel.class);
        this.pickPhotoModel = FragmentViewModelLookup.of(this, getArguments(), 0).get(PickPhotoModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.itemsLiveData.observe(getViewLifecycleOwner(), new ItemsObserver(4, this));
        // Selects the row whose key name matches each new selected id, starting from "ID_ORIGIN"
        // as the initial value.
        this.effectModel.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_ID", "ID_ORIGIN").observe(getViewLifecycleOwner(), new RemoveItemObserver(this));
        Log.d("BottomBackgroundFragment", "pickPhotoModel:" + this.pickPhotoModel);
        FragmentManager m8 = getChildFragmentManager();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("PickPhotoSheet.KEY_ENABLE_PICK_FACE", false);
        bundle2.putString("KEY_VIEW_MODEL_STORE_OWNER", "PARENT");
        // A sheet already registered under "pickBackground" in the child manager is reused rather
        // than created again. Either way, its arguments and fields are reset on every call.
        PickPhotoSheet pickPhotoSheet = (PickPhotoSheet) m8.findFragmentByTag("pickBackground");
        Log.d("PickPhotoSheet", "============================ bundle: " + bundle2);
        if (pickPhotoSheet == null) {
            pickPhotoSheet = new PickPhotoSheet();
        }
        pickPhotoSheet.setArguments(bundle2);
        pickPhotoSheet.title = "pickBackground";
        pickPhotoSheet.callback = null;
        pickPhotoSheet.manager = m8;
        pickPhotoSheet.pendingDismiss = true;
        this.pickPhotoSheet = pickPhotoSheet;
        // Runs after this.pickPhotoSheet is assigned, so a subclass implementation can use the
        // configured sheet.
        showPickPhotoSheet();
        Context context = onCreateView.getContext();
        ItemIcon itemIcon = new ItemIcon(R.drawable.toon_ic_gallery_outline);
        FilterItem filterItem = new FilterItem("ID_BTN_PICK", R.string.title_pick_from_gallery, itemIcon, null);
        LanmeVanTracker lanmeVanTracker = this.radioTracker;
        AttacherCallback attacherCallback = new AttacherCallback(6, this);
        LanmeVanTracker.ItemEntry itemEntry = new LanmeVanTracker.ItemEntry<>(attacherCallback, filterItem);
        // The entry is keyed by the button item object itself, and PickedPhotoObserver later looks
        // entries up by list element in the same way.
        lanmeVanTracker.viewMap.put(itemEntry.item, itemEntry);
        ArrayList arrayList = lanmeVanTracker.items;
        // Target index 1 places the button after the first row, clamped to the list size. With 3
        // rows it lands at 1; with an empty list it lands at 0.
        int size = 1;
        if (size > arrayList.size()) {
            size = arrayList.size();
        }
        arrayList.add(size, filterItem);
        RecyclerView.Adapter adapter = lanmeVanTracker.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(size, 1);
        }
        // The observer gets the view's context to build the picked image item, and this button
        // item to anchor where that item is inserted.
        this.pickPhotoModel.loading.observe(getViewLifecycleOwner(), new PickedPhotoObserver(this, context, filterItem));
        return onCreateView;
    }

    public abstract ItemIcon createPickIcon();

    @Override
    public final List<FilterItem> getItems() {
        return this.itemsLiveData.getValue();
    }

    @Override
    public final String getSelectedKey() {
        // Reads the entry observed in onCreateView, which starts at "ID_ORIGIN".
        return (String) this.effectModel.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_ID", "ID_ORIGIN").getValue();
    }

    /**
     * Writes three state keys, each preceded by changes.touch(): the item's key name, its data (or
     * DEFAULT_BG_DATA when null), and the default relative rect. old is ignored, and item must be
     * non-null.
     */
    @Override
    public final void onSelectedChange(FilterItem old, FilterItem item) {
        BackgroundEffectModel effectModel = this.effectModel;
        String id = item.key.name;
        effectModel.changes.touch();
        effectModel.state.set("BackgroundEffectModel.KEY_SELECTED_BG_ID", id);
        BackgroundEffectModel effectModel2 = this.effectModel;
        Parcelable data = (Parcelable) item.data;
        Parcelable parcelable = data == null ? BackgroundEffectModel.DEFAULT_BG_DATA : data;
        effectModel2.changes.touch();
        effectModel2.state.set("BackgroundEffectModel.KEY_SELECTED_BG_DATA", parcelable);
        BackgroundEffectModel effectModel3 = this.effectModel;
        RectF rect = BackgroundEffectModel.DEFAULT_RELATIVE_RECT;
        effectModel3.changes.touch();
        effectModel3.state.set("BackgroundEffectModel.KEY_RELATIVE_RECT", rect);
        this.effectModel.pendingRequest.setValue(Boolean.TRUE);
        Log.d("BottomBackgroundFragment", "bgchange");
    }

    public abstract void showPickPhotoSheet();
}

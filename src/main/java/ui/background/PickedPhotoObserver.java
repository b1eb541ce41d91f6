/*
 * Handles the pick model's loading flag. On true it clears the flag and builds a picked-image row
 * from the saved image URI. It then either replaces the earlier picked row or inserts a new one
 * right after the gallery button, and selects that row. A false value only logs.
 */
package ui.background;

import common.DebugLog;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;

import java.util.ArrayList;

import item.FilterItem;
import item.PickedImageItem;
import picker.ui.PickPhotoModel;
import lanmevan.LanmeVanTracker;

public final class PickedPhotoObserver implements Observer<Boolean> {
    public final BackgroundFragment fragment;
    public final Context context;
    /**
     * The gallery button row from BackgroundFragment.onCreateView, used only to find the insertion
     * point.
     */
    public final FilterItem pickedItem;

    @Override
    public final void onChanged(Boolean bool) {
        Boolean event = bool;
        int i10 = BackgroundFragment.defaultFlag;
        BackgroundFragment backgroundFragment = this.fragment;
        Log.d("BottomBackgroundFragment", "event " + event);
        if (event) {
            PickPhotoModel pickPhotoModel = backgroundFragment.pickPhotoModel;
            int i11 = 0;
            pickPhotoModel.setLoading(false);
            Uri uri = (Uri) backgroundFragment.pickPhotoModel.savedState.getLiveData("PickPhotoModel.KEY_URI_IMAGE").getValue();
            // Each picked row is built with the same "ID_BTN_PICKED" id. The search below compares
            // keys, not objects, so it can find the row from an earlier pick.
            FilterItem fi = new PickedImageItem(this.context, "ID_BTN_PICKED", R.string.toon_picked_item, uri);
            LanmeVanTracker lanmeVanTracker = backgroundFragment.radioTracker;
            int i12 = 0;
            int i13;
            // Linear search for the first row with the same key; it ends with i12 = -1 when none
            // matches.
            while (true) {
                int size = lanmeVanTracker.items.size();
                i13 = -1;
                if (i12 >= size) {
                    i12 = -1;
                    break;
                }
                if (((FilterItem) lanmeVanTracker.items.get(i12)).key.equals(fi.key)) {
                    break;
                }
                i12++;
            }
            DebugLog.log("find ID_IMAGE_PICKED index ", i12, "BottomBackgroundFragment");
            LanmeVanTracker lanmeVanTracker2 = backgroundFragment.radioTracker;
            if (i12 < 0) {
                // Not in the list yet: insert it right after the pick button.
                for (int i14 = 0; i14 < lanmeVanTracker2.items.size(); i14++) {
                    if (((FilterItem) lanmeVanTracker2.items.get(i14)).key.equals(this.pickedItem.key)) {
                        i13 = i14;
                        break;
                    }
                }
                // If the gallery button is gone, nothing is inserted and i12 stays -1, so no row
                // is selected below.
                if (i13 >= 0) {
                    LanmeVanTracker lanmeVanTracker3 = backgroundFragment.radioTracker;
                    int i15 = i13 + 1;
                    ArrayList arrayList = lanmeVanTracker3.items;
                    if (i15 >= 0) {
                        // With the button at index 1 in a 5-row list, the new row goes to index 2.
                        // The clamp keeps the index within add's 0..size range.
                        i11 = i15 > arrayList.size() ? arrayList.size() : i15;
                    }
                    arrayList.add(i11, fi);
                    RecyclerView.Adapter adapter = lanmeVanTracker3.adapter;
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(i11, 1);
                    }
                    i12 = i11;
                }
            } else {
                // Already in the list: replace it and select it.
                Object adapterValue = lanmeVanTracker2.items.get(i12);
                if (adapterValue != null) {
                    // The viewMap entry stays filed under the old row object; only the row it
                    // points to is swapped.
                    LanmeVanTracker.ItemEntry entry = (LanmeVanTracker.ItemEntry) lanmeVanTracker2.viewMap.get(adapterValue);
                    if (entry != null) {
                        entry.item = fi;
                    }
                }
                lanmeVanTracker2.items.set(i12, fi);
                RecyclerView.Adapter adapter2 = lanmeVanTracker2.adapter;
                if (adapter2 != null) {
                    // A null payload asks the adapter to fully rebind that one position.
                    adapter2.notifyItemRangeChanged(i12, 1, null);
                }
                // Only the replace branch calls onSelectedChange directly, so the effect model
                // receives the new picked row's data even though the key is unchanged.
                backgroundFragment.onSelectedChange(null, fi);
            }
            DebugLog.log("final index ", i12, "BottomBackgroundFragment");
            // Selects the row that was found or inserted; -1 skips selection.
            if (i12 >= 0) {
                backgroundFragment.radioTracker.adapter.selectPosition(i12);
            }
        }
    }

    public PickedPhotoObserver(BackgroundFragment fragment, Context context, FilterItem pickedItem) {
        this.fragment = fragment;
        this.context = context;
        this.pickedItem = pickedItem;
    }
}

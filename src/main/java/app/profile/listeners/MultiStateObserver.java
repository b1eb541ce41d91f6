/*
 * Dispatches observed values by kind to three fragments. Kind 0 forwards non-null progress. Kind 1
 * uses up a one-shot export-success flag by sending an analytics event and resetting the flag.
 * Other kinds turn an array of themes into category groups for the theme list. These groups are
 * keyed by StyleCategoryMapper, ordered by categoryOrder, and compared item by item with the
 * current listOfList. Identical content only ends the refresh, so observers of listOfList are not
 * triggered again.
 */
package app.profile.listeners;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.di.ComponentHolder;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.ExportSheetFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class MultiStateObserver implements Observer {

    public final int kind;
    public final Fragment target;

    @Override
    public final void onChanged(Object arg1) {
        switch(this.kind) {
            case 0: {
                AbstractRequestingFragment fragment = (AbstractRequestingFragment) this.target;
                Float progress = (Float) arg1;
                // A null progress is skipped instead of being unboxed.
                if (progress != null) {
                    fragment.updateProgress(progress);
                }
                return;
            }
            case 1: {
                ExportSheetFragment fragment = (ExportSheetFragment) this.target;
                Boolean succeeded = (Boolean) arg1;
                if (succeeded) {
                    Context context = fragment.getContext();
                    ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_EXPORT_SUCCESS").send();
                    // Writing false back marks the success event as handled, so it is not sent
                    // twice.
                    fragment.eventModel.savedState.set("KEY_EXPORT_SUCCESS_EVENT", Boolean.FALSE);
                }
                return;
            }
            default: {
                PrThemeListFragment fragment = (PrThemeListFragment) this.target;
                Parcelable[] themes = (Parcelable[]) arg1;
                Log.d("PrThemeListFragment", "submitdata themes:" + themes.length);
                ArrayList groups = new ArrayList<>();
                // Each Parcelable becomes a StyleInfo. The items are grouped by the key
                // StyleCategoryMapper returns, which gives a map from key to list.
                Stream stream = Arrays.stream(themes).map(new ParcelableToStyleInfo());
                Map grouped = (Map) stream.collect(Collectors.groupingBy(new StyleCategoryMapper(0)));
                // A single group is used whatever its key. With several groups, only keys listed
                // in categoryOrder are kept, in that order. For example, groups A and B with order
                // [B, A] come out as B then A, and a key missing from the order is dropped. Empty
                // input leaves groups empty.
                if (grouped.size() == 1) {
                    groups.add((List) grouped.values().stream().findFirst().get());
                } else if (grouped.size() > 0) {
                    // Keep the groups in the fragment's category order
                    String[] order = (String[]) PrThemeListFragment.categoryOrder.values;
                    for (String key : order) {
                        List group = (List) grouped.get(key);
                        if (group != null) {
                            groups.add(group);
                        }
                    }
                }
                Log.d("PrThemeListFragment", "submitdata: listoflist setValue + " + groups.size());
                List current = (List) fragment.listOfList.getValue();
                boolean unchanged = false;
                // Any size or element mismatch breaks out of this labeled block with unchanged
                // still false. Reaching the end means every group matched position by position
                // under StyleInfo.equals.
                compare: {
                    // A null current list never counts as unchanged, so the first emission always
                    // sets listOfList.
                    if (current != null && groups.size() == current.size()) {
                        for (int i = 0; i < groups.size(); i++) {
                            List newGroup = (List) groups.get(i);
                            List oldGroup = (List) current.get(i);
                            if (newGroup.size() != oldGroup.size()) {
                                break compare;
                            }
                            for (int j = 0; j < newGroup.size(); j++) {
                                if (!((StyleInfo) newGroup.get(j)).equals((StyleInfo) oldGroup.get(j))) {
                                    break compare;
                                }
                            }
                        }
                        unchanged = true;
                    }
                }
                // Same content: only stop refreshing instead of resubmitting the list
                if (unchanged) {
                    fragment.refreshing.setValue(Boolean.FALSE);
                } else {
                    fragment.listOfList.setValue(groups);
                }
                return;
            }
        }
    }

    public MultiStateObserver(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }
}

package panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;

import java.util.List;

import item.FilterItem;
import itemview.StyleImageHolder;
import lanmevan.LanmeVanTracker;

/**
 * A page of the editor's bottom panel: a horizontal list of entries (picture and title) with one
 * selected. The entry whose key is getSelectedKey() starts selected; a tap on another entry calls
 * onSelectedChange.
 */
public abstract class BottomPanelFragment extends Fragment {
    public LanmeVanTracker<FilterItem> radioTracker;

    public abstract List<FilterItem> getItems();

    public abstract String getSelectedKey();

    public abstract void onSelectedChange(FilterItem old, FilterItem item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cf_fragment_bottom_panel, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        radioTracker = new LanmeVanTracker<>(getItems(), new EntryHolderFactory());
        radioTracker.filter = item -> item.key.name.equals(getSelectedKey());
        radioTracker.attach(recyclerView);
        // Set after the first selection, and passing on real changes only, so showing the saved
        // choice again changes nothing.
        radioTracker.listener = (previous, current) -> {
            if (previous != current) {
                onSelectedChange(previous, current);
            }
        };
        return view;
    }

    /**
     * Marks an entry as changed from its defaults (or not) and redraws it.
     */
    public void setItemFlag(FilterItem item, boolean flag) {
        if (item == null || item.flag == flag) {
            return;
        }
        item.flag = flag;
        int position = radioTracker.items.indexOf(item);
        if (position >= 0 && radioTracker.adapter != null) {
            radioTracker.adapter.notifyItemChanged(position);
        }
    }

    /**
     * Binds entries to cf_layout_bottom_entry_default: the picture, and the title with a dot when
     * flagged.
     */
    public static final class EntryHolderFactory implements LanmeVanTracker.ViewHolderFactory<FilterItem> {
        @Override
        public LanmeVanTracker.Binder2<FilterItem> createHolder(View view) {
            StyleImageHolder holder = StyleImageHolder.bind(view);
            return item -> {
                if (item.icon != null) {
                    item.icon.bindView(holder.image);
                }
                CharSequence title = item.titleRes != 0 ? view.getContext().getText(item.titleRes) : "";
                holder.label.setText(item.flag ? title + " \u2022" : title);
            };
        }
    }
}

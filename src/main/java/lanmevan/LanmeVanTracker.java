/*
 * Drives a single-choice RecyclerView strip. The tracker holds the item list, a map of extra
 * entries keyed by item, and a factory that makes one binder per inflated row. attach installs a
 * RadioAdapter and selects position 0 or the first item the filter matches; rows show their
 * selection through the activated state. A row click either goes to the extra entry's own listener
 * or moves the selection and reports the previous and new items. setItems does not notify the
 * adapter, so refresh is what redraws the rows.
 */
package lanmevan;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.camera2.AttacherCallback;

import com.valtelin.client.cartoon.profile.cn.R;

import item.FilterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sorting.PositionComparator;

public final class LanmeVanTracker<P> {
    public RadioAdapter adapter;
    /**
     * Selection and click lookups compare items by reference, so if one object appears twice, the
     * first index wins.
     */
    public ArrayList items;
    public SelectionListener<P> listener;
    public final int layoutRes;
    /**
     * Items found here keep their own click handling instead of being selected, and setItems
     * inserts each entry's item into the list.
     */
    public final HashMap viewMap = new HashMap();
    public final ViewHolderFactory<P> viewFactory;

    public interface ViewHolderFactory<T> {
        Binder2<T> createHolder(View view);
    }

    public interface ClickListener<I> {
        void onItemClick(int position, I item, View view);
    }

    public static final class ItemEntry<P> {
        public final ClickListener<P> clickListener;
        public final int position;
        public P item;

        /**
         * Every entry built here sits at position 1 and uses the callback as its click listener.
         */
        public ItemEntry(AttacherCallback callback, FilterItem item) {
            this.item = (P) item;
            this.clickListener = callback;
            this.position = 1;
        }
    }

    public interface SelectionListener<T> {
        void onSelectionChanged(T previous, T current);
    }

    public final class RadioAdapter extends RecyclerView.Adapter {
        public final ClickListener<P> clickListener;
        /**
         * Kept as the item rather than an index, so the selection follows the item when the list
         * changes.
         */
        public P selected = null;
        public final int layoutId;

        @Override
        public final int getItemCount() {
            Log.d("LanmeVanTracker", "getItemCount " + LanmeVanTracker.this.items.size());
            return LanmeVanTracker.this.items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            Object item = LanmeVanTracker.this.items.get(position);
            // Stored so onClick can find the item's current index even after the list has shifted.
            radioViewHolder.boundItem = (P) LanmeVanTracker.this.items.get(position);
            // A reference check, so an equal but distinct object is not shown as selected.
            boolean isSelected = this.selected == item;
            radioViewHolder.itemView.setActivated(isSelected);
            radioViewHolder.binder.bind((P) item);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(this.layoutId, recyclerView, false);
            // Each row gets its own binder from the factory, built on the inflated view.
            RecyclerView.ViewHolder holder = LanmeVanTracker.this.new RadioViewHolder(view, LanmeVanTracker.this.viewFactory.createHolder(view), this.clickListener);
            return holder;
        }

        // -2 when nothing is selected, -1 when the selection is no longer in the list
        public final int findSelectedPosition() {
            int result;
            block3 : {
                int i;
                block2 : {
                    if (this.selected == null) break block2;
                    for (i = 0; i < LanmeVanTracker.this.items.size(); ++i) {
                        if (LanmeVanTracker.this.items.get(i) != this.selected) continue;
                        return i;
                    }
                    break block3;
                }
                return -2;
            }
            result = -1;
            return result;
        }

        /**
         * Positions outside the list, such as -1 from indexOfMatch, are ignored and leave the
         * selection as it was.
         */
        public final void selectPosition(int position) {
            int current = this.findSelectedPosition();
            Log.d("LanmeVanTracker", "set pos " + position + " cur:" + current);
            if (position >= 0 && position < LanmeVanTracker.this.items.size()) {
                P previous = null;
                // When the old selection is missing from the list (-1) or there is none (-2),
                // previous is reported as null.
                if (current >= 0) {
                    previous = (P) LanmeVanTracker.this.items.get(current);
                }
                this.selected = (P) LanmeVanTracker.this.items.get(position);
                // The listener fires even when the same position is picked again, with previous
                // and current being the same item.
                if (LanmeVanTracker.this.listener != null) {
                    SelectionListener<P> selectionListener = LanmeVanTracker.this.listener;
                    Object item = LanmeVanTracker.this.items.get(position);
                    selectionListener.onSelectionChanged(previous, (P) item);
                }
                // Both the old and the new row are rebound; for example, moving from 2 to 5
                // refreshes rows 2 and 5.
                if (current >= 0) {
                    this.notifyItemRangeChanged(current, 1, null);
                }
                this.notifyItemRangeChanged(position, 1, null);
            }
        }

        public RadioAdapter(int layoutId, ClickListener<P> clickListener) {
            this.layoutId = layoutId;
            this.clickListener = clickListener;
        }
    }

    public final class RadioViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public final Binder2<P> binder;
        public P boundItem = null;
        public final ClickListener<P> listener;

        @Override
        public final void onClick(View view) {
            int position;
            // look up the current position of the bound item
            for (position = 0; position < LanmeVanTracker.this.items.size() && LanmeVanTracker.this.items.get(position) != this.boundItem; ++position) {
            }
            // A click on a row whose item has left the list is dropped.
            if (position == LanmeVanTracker.this.items.size()) {
                return;
            }
            Object item = LanmeVanTracker.this.items.get(position);
            this.listener.onItemClick(position, (P) item, view);
        }

        public RadioViewHolder(View view, Binder2<P> binder, ClickListener<P> clickListener) {
            super(view);
            // The holder itself handles clicks on the whole row view.
            view.setOnClickListener(this);
            this.binder = binder;
            this.listener = clickListener;
        }
    }

    public interface Binder2<I> {
        void bind(I item);
    }

    /** A strip cell's binder, as the preview screens name it. */
    public interface ItemBinder<I> extends Binder2<I> {
    }

    public interface ItemMatcher<V> {
        boolean matches(V item);
    }

    public ItemMatcher<P> filter = null;

    /**
     * The adapter stays null until this runs, so refresh and any selection need attach to be
     * called first.
     */
    public final void attach(RecyclerView recyclerView) {
        ClickListener<P> clickListener = new ClickListener<P>() {
            @Override
            public final void onItemClick(int position, P item, View view) {
                // A click on an extra entry goes to that entry's listener and never changes the
                // selection.
                ItemEntry itemEntry = (ItemEntry) viewMap.get(item);
                if (itemEntry != null) {
                    itemEntry.clickListener.onItemClick(position, item, view);
                } else {
                    adapter.selectPosition(position);
                }
            }
        };
        this.adapter = new RadioAdapter(this.layoutRes, clickListener);
        recyclerView.setAdapter(this.adapter);
        // With a filter that matches nothing, -1 is passed and nothing ends up selected.
        this.adapter.selectPosition(this.filter == null ? 0 : this.indexOfMatch(this.filter));
    }

    /**
     * Returns the first index the matcher accepts, or -1 when none does.
     */
    public final int indexOfMatch(ItemMatcher<P> itemMatcher) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (itemMatcher.matches((P) this.items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    public final void setItems(List<P> list) {
        ArrayList arrayList = new ArrayList<P>(list);
        ArrayList entries = new ArrayList(this.viewMap.values());
        // The entries are sorted with PositionComparator so that their insertion order is fixed.
        Collections.sort(entries, new PositionComparator(1));
        // insert the extra entries at their fixed positions, clamped to the list bounds
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ItemEntry itemEntry = (ItemEntry) iterator.next();
            int position = itemEntry.position;
            Object item = itemEntry.item;
            // The position is clamped; for example, position 1 in an empty list goes to index 0,
            // and position 5 in a three-item list goes to index 3.
            int index = position < 0 ? 0 : (position > arrayList.size() ? arrayList.size() : position);
            arrayList.add(index, item);
        }
        // The list is replaced without notifying the adapter.
        this.items = arrayList;
    }

    public LanmeVanTracker(List list, ViewHolderFactory viewHolderFactory) {
        this.items = new ArrayList<P>(list);
        // The row layout is always this fixed resource; filter and listener start as null.
        this.layoutRes = R.layout.cf_layout_bottom_entry_default;
        this.viewFactory = viewHolderFactory;
    }
}

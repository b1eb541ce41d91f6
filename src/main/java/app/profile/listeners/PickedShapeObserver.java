/*
 * Observes the picked shape on the list preview screen. It redraws the whole list and moves the
 * toggle group to the button that the shape maps to.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import com.google.common.collect.BiMap;

public final class PickedShapeObserver implements androidx.lifecycle.Observer {
    public final PrListPreviewFragment fragment;
    public final BiMap items;

    public PickedShapeObserver(PrListPreviewFragment fragment, BiMap items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onChanged(Object value) {
        var shape = (Integer) value;
        PrListPreviewFragment fragment = this.fragment;

        RecyclerView.Adapter adapter = fragment.binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        Log.d("PrListPreviewFragment", "shape:" + shape + " model:" + fragment.requestingModel);

        // items maps shape values to button ids. check() is called only when the mapped id differs
        // from the checked one, so an already checked button is not checked again, and an unmapped
        // shape leaves the toggle alone.
        Integer id = (Integer) items.get(shape);
        if (id != null && !id.equals(fragment.binding.toggleGroup.getCheckedButtonId())) {
            fragment.binding.toggleGroup.check(id);
        }
    }
}

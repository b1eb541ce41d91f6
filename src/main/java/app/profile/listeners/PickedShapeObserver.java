package app.profile.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import app.collect.HashShapeMap;
import app.collect.ShapeMap;

public final class PickedShapeObserver implements androidx.lifecycle.u_2 {
    public final PrListPreviewFragment fragment;
    public final ShapeMap items;

    public PickedShapeObserver(PrListPreviewFragment fragment, HashShapeMap items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void b(Object value) {
        var shape = (Integer) value;
        PrListPreviewFragment fragment = this.fragment;

        RecyclerView.e_2 adapter = fragment.binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.f();
        }

        Log.d("PrListPreviewFragment", "shape:" + shape + " model:" + fragment.viewModel);

        Integer id = (Integer) items.get(shape);
        // A shape missing from the map changes nothing. A button is checked only when it differs
        // from the current one, unlike kind 2 of FragmentDataObserver.
        if (id != null && !id.equals(fragment.binding.toggleGroup.getCheckedButtonId())) {
            fragment.binding.toggleGroup.c(id, true);
        }
    }
}

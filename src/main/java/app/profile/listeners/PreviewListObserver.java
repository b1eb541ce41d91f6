/*
 * Refreshes both halves of the item preview when its list of StyleImages changes. It first rebinds
 * and repositions the view pager, if that has an adapter, then loads the list into the tracker,
 * selects the picked index and scrolls the recycler view to it. The pager position comes from the
 * constructor, while the tracker selection is read from the view model at each change.
 */
package app.profile.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import java.util.List;

import lanmevan.LanmeVanTracker;

public final class PreviewListObserver implements Observer {

    public final PrItemPreviewFragment fragment;
    public final int position;
    public final LanmeVanTracker adapterSource;

    public PreviewListObserver(PrItemPreviewFragment fragment, int position, LanmeVanTracker source) {
        this.fragment = fragment;
        this.position = position;
        this.adapterSource = source;
    }

    @Override
    public final void onChanged(Object value) {
        final List<StyleImage> images = (List<StyleImage>) value;
        PrItemPreviewFragment f = fragment;
        final RecyclerView.Adapter<?> adapter = f.binding.viewpager.getAdapter();
        // Without a pager adapter the pager step is skipped, but the tracker and recycler view are
        // still updated.
        if (null != adapter) {
            int allSize = images.size();
            // A null payload means every bound page rebinds in full. For example, 5 images mark
            // positions 0 to 4 as changed.
            adapter.notifyItemRangeChanged(0, allSize, null);
            // The jump to the position fixed at construction is made without animation.
            f.binding.viewpager.setCurrentItem(this.position, false);
        }
        adapterSource.setItems(images);
        // The tracker is given the list before the index is selected, so the selection applies to
        // the new items. Refresh and scrolling come after.
        int index = (Integer) f.viewModel.getPickedIndex().getValue();
        adapterSource.adapter.selectPosition(index);
        adapterSource.refresh();
        f.binding.recyclerView.smoothScrollToPosition(index);
    }
}

/*
 * Keeps a ViewPager2 and a side list in step. When a page is selected whose position differs from
 * the model's picked index, the position is stored in saved state, the tracker's adapter selects
 * it and the recycler view scrolls smoothly to it.
 */
package app.profile.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import app.log.DebugLog;
import lanmevan.LanmeVanTracker;

public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    public final PrItemPreviewFragment fragment;
    public final LanmeVanTracker model;

    public PageSelectedCallback(PrItemPreviewFragment fragment, LanmeVanTracker model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onPageSelected(int position) {
        DebugLog.log("onPageSelected position ", position, "PrItemPreviewFragment");

        PrItemPreviewFragment fragment = this.fragment;
        // getPickedIndex() must already hold a value, since it is unboxed. When the selected page
        // already equals the picked index, nothing is written or scrolled, so the same value is
        // not stored again.
        int pickedIndex = ((Integer) fragment.viewModel.getPickedIndex().getValue()).intValue();
        if (pickedIndex != position) {
            fragment.viewModel.savedState.set("RequestingModel.KEY_PICKED_INDEX", position);
            this.model.adapter.selectPosition(position);
            fragment.binding.recyclerView.smoothScrollToPosition(position);
        }
    }
}

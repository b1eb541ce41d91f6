/*
 * Keeps the preview pager in step with a tracker's selection. When the tracker reports a new
 * non-null StyleImage, the pager jumps to the position the tracker's adapter marks as selected. A
 * null selection is ignored.
 */
package app.profile.listeners;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import lanmevan.LanmeVanTracker;

public final class PreviewChangeListener implements lanmevan.LanmeVanTracker.SelectionListener {
    @Override
    public final void onSelectionChanged(Object previous, Object current) {
        final StyleImage style = (StyleImage) current;
        PrItemPreviewFragment prItemPreviewFragment = this.fragment;
        if (style != null) {
            ((Integer) prItemPreviewFragment.viewModel.getPickedIndex().getValue()).intValue();
            // The position comes from the tracker's adapter, not from the selected object itself,
            // so the pager follows whatever the adapter currently marks.
            prItemPreviewFragment.binding.viewpager.setCurrentItem(source.adapter.findSelectedPosition());
        }
    }

    /**
     * fragment supplies the pager, and source supplies the adapter that holds the selection.
     */
    public final PrItemPreviewFragment fragment;
    public final LanmeVanTracker source;

    public PreviewChangeListener(PrItemPreviewFragment fragment, LanmeVanTracker source) {
        this.fragment = fragment;
        this.source = source;
    }
}

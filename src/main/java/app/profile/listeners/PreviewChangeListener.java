package app.profile.listeners;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import lanmevan.LanmeVanTracker;

/**
 * Moves the pager to the tracker's selected item whenever the preview selection changes.
 */
public final class PreviewChangeListener implements lanmevan.LanmeVanTracker.SelectionListener {
    @Override
    public final void onPreviewChanged(Object previous, Object current) {
        final StyleImage style = (StyleImage) current;
        PrItemPreviewFragment prItemPreviewFragment = this.fragment;
        // A null current leaves the pager where it is.
        if (style != null) {
            ((Integer) prItemPreviewFragment.viewModel.currentIndex().d()).intValue();
            // The pager follows the adapter's selection rather than the index of current.
            prItemPreviewFragment.binding.pager.setCurrentItem(source.adapter.getSelected());
        }
    }

    public final PrItemPreviewFragment fragment;
    public final LanmeVanTracker source;

    public PreviewChangeListener(PrItemPreviewFragment fragment, LanmeVanTracker source) {
        this.fragment = fragment;
        this.source = source;
    }
}

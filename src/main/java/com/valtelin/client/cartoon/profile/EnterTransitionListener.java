/*
 * Starts the owning fragment's postponed enter transition once the image for the adapter's chosen
 * position has finished, whether it loaded or failed. Both callbacks run the same check and work
 * with one flag on the fragment, so only the first matching callback starts the transition and any
 * later ones do nothing.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;
import android.util.Log;

import exceptions.LoadException;

import listeners.LoadListener;

public final class EnterTransitionListener implements LoadListener<Drawable> {
    public final PreviewPagerAdapter adapter;
    public final int position;

    @Override
    public final void onResourceReady(Drawable result) {
        // Callbacks for other pages are ignored. For example, with adapter.position 2, the
        // listener for item 1 never starts the transition. The flag is set before the call so a
        // repeated callback for the same item does nothing.
        if (adapter.position == position && !adapter.fragment.sharedElementsReady) {
            adapter.fragment.sharedElementsReady = true;
            adapter.fragment.startPostponedEnterTransition();
            Log.d("PrItemPreviewFragment", "start enter transition");
        }
    }

    @Override
    public final void onLoadFailed(LoadException error) {
        // A failed load takes the same path as success, so the postponed transition still starts
        // when the preview image cannot be loaded.
        if (adapter.position == position && !adapter.fragment.sharedElementsReady) {
            adapter.fragment.sharedElementsReady = true;
            adapter.fragment.startPostponedEnterTransition();
            Log.d("PrItemPreviewFragment", "start enter transition");
        }
    }

    public EnterTransitionListener(PreviewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

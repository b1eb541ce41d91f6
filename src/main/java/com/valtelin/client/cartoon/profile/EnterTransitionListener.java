package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Starts the enter transition once the page it belongs to has loaded.
 */
public final class EnterTransitionListener implements RequestListener<Drawable> {
    public final PreviewPagerAdapter adapter;
    public final int position;

    @Override
    public final boolean onResourceReady(Drawable result, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A failed load also starts the transition, so an error never holds it back. The flag
        // makes it run only once.
        if (adapter.position == position && !adapter.fragment.sharedElementsReady) {
            adapter.fragment.sharedElementsReady = true;
            adapter.fragment.startPostponedEnterTransition();
            Log.d("PrItemPreviewFragment", "start enter transition");
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (adapter.position == position && !adapter.fragment.sharedElementsReady) {
            adapter.fragment.sharedElementsReady = true;
            adapter.fragment.startPostponedEnterTransition();
            Log.d("PrItemPreviewFragment", "start enter transition");
        }
        return false;
    }

    public EnterTransitionListener(PreviewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

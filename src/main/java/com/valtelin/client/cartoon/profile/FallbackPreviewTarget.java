package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the masked image in its owner's item view. Clearing leaves the view as it is.
 */
public final class FallbackPreviewTarget extends CustomTarget<Drawable> {
    public final TransitionPreviewTarget owner;

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        owner.viewHolder.binding.itemImage.setImageDrawable(resource);
    }

    public FallbackPreviewTarget(TransitionPreviewTarget owner) {
        super();
        this.owner = owner;
    }
}

/*
 * Puts the masked image from TransitionPreviewTarget's second load into the same page image view,
 * through the owner's view holder; clearing is ignored.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import targets.LoadTarget;

public final class FallbackPreviewTarget extends LoadTarget<Drawable> {
    public final TransitionPreviewTarget owner;

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(Drawable resource) {
        owner.viewHolder.binding.itemImage.setImageDrawable(resource);
    }

    public FallbackPreviewTarget(TransitionPreviewTarget owner) {
        super();
        this.owner = owner;
    }
}

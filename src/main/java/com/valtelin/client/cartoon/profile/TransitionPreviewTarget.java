/*
 * Receives the loaded preview drawable for a page. When the fragment's flagState is true, it drops
 * that drawable and starts a second load of the view model's params, masked with the page's crop
 * transformation, into a FallbackPreviewTarget. Otherwise it shows the drawable directly. holder
 * is the page adapter, and through it the target reaches the fragment and its view model.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.cartoon.glide.ShapeCropTransformation;

import masks.ShapeMaskTransformation;

import targets.LoadTarget;

import transform.ImageTransformation;

public final class TransitionPreviewTarget extends LoadTarget<Drawable> {
    public final PreviewPagerAdapter holder;
    /**
     * The page's ShapeCropTransformation, kept so the alternate load can be masked with the same
     * crop.
     */
    public final ImageTransformation listener;
    public final PrItemPreviewFragment.PreviewViewHolder viewHolder;

    @Override
    public final void onResourceReady(Drawable resource) {
        // While flagState is true, the originally loaded drawable is never shown; the page image
        // comes only from the second load.
        if (holder.fragment.flagState.getValue()) {
            ShapeMaskTransformation transformation = new ShapeMaskTransformation<>(this.listener);
            ((RequestBuilder) Glide.with(viewHolder.binding.itemImage)
                    .load(holder.fragment.viewModel.params.getValue())
                    .transform(transformation))
                    .into(new FallbackPreviewTarget(this));
        } else {
            viewHolder.binding.itemImage.setImageDrawable(resource);
        }
    }

    /**
     * Clearing is ignored, so the image view keeps whatever drawable it last received.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    public TransitionPreviewTarget(PreviewPagerAdapter holder,
                                   ShapeCropTransformation listener,
                                   PrItemPreviewFragment.PreviewViewHolder viewHolder) {
        super();
        this.holder = holder;
        this.listener = listener;
        this.viewHolder = viewHolder;
    }
}

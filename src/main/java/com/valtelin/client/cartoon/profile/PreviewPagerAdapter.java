/*
 * Pager adapter over the fragment's styleImages. Each page loads its image bytes through the
 * fragment's pagerAdapter transformation and then a shape crop. An EnterTransitionListener starts
 * the postponed enter transition, and a TransitionPreviewTarget either shows the result or swaps
 * in a masked image. Each page image gets a transition name and a tag derived from its position.
 */
package com.valtelin.client.cartoon.profile;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;

import compat.ViewHelper;

import app.cartoon.glide.ShapeCropTransformation;

import transform.ImageTransformation;

public final class PreviewPagerAdapter
        extends RecyclerView.Adapter {
    public final PrItemPreviewFragment fragment;
    /**
     * The one item index whose load result may start the fragment's postponed enter transition.
     */
    public final int position;

    @Override
    public final int getItemCount() {
        // Reads the live list on every call, so it needs styleImages to hold a value; the count
        // follows that list.
        return fragment.styleImages.getValue().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PrItemPreviewFragment.PreviewViewHolder holder = (PrItemPreviewFragment.PreviewViewHolder) viewHolder;
        final StyleImage styleImage = fragment.styleImages.getValue().get(position);
        // The name depends only on the adapter position; for example, position 3 gets
        // "transition_3".
        final String transitionName = "transition_" + position;
        ViewHelper.Transitions.setTransitionName(holder.binding.itemImage, transitionName);
        Log.d("PrItemPreviewFragment", "set transition name : " + transitionName);

        // When the fragment is not symmetric, shape 0 is used whatever the view model holds.
        int shape = fragment.symmetric ?
                ((Integer) fragment.viewModel.getShape().getValue()).intValue() : 0;
        ShapeCropTransformation cropTransformation = new ShapeCropTransformation(
                fragment.requireContext(),
                fragment.viewModel.shapes.getValue(),
                shape);

        // Copies the image bytes into a plain array that is passed to the load.
        final byte[] imageData = new byte[styleImage.image.size()];
        styleImage.image.copyInto(0, imageData, 0, imageData.length);
        // The fragment's pagerAdapter transformation is listed before the shape crop.
        ImageTransformation[] transformations = {fragment.pagerAdapter, cropTransformation};

        // For example, position 3 gets the tag "photoview_3".
        holder.binding.itemImage.setTag("photoview_"+position);

        ((RequestBuilder) Glide.with(holder.binding.itemImage)
                .load(imageData)
                .transform(transformations))
                .listener(new EnterTransitionListener(this, position))
                .into(new TransitionPreviewTarget(this, cropTransformation, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup recyclerView,
            int viewType) {
        final View itemView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.item_preview_viewpager,
                        recyclerView, false);
        return new PrItemPreviewFragment.PreviewViewHolder(itemView);
    }

    public PreviewPagerAdapter(PrItemPreviewFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }
}

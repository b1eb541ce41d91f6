/*
 * Reveals generated style images on each repeat of RequestingFragment2's animator. Above 0.9, it
 * takes one image from the fragment's queue, adds a full-size ImageView with a numbered transition
 * name and loads the image bytes into it with Glide. At lower values, it copies the newest image
 * into the preview. Once the fragment is ready and the queue is empty, it also publishes up to six
 * shared elements and the style images to the view model and sends a success event with the
 * elapsed seconds. The queue, loadedCount, collectedImages, ready and startTime all live on the
 * fragment.
 */
package app.profile.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import analytics.EventBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.RequestingFragment2;

import app.di.ComponentHolder;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RequestAnimatorListener extends AnimatorListenerAdapter {
    public final RequestingFragment2 fragment;
    public RequestAnimatorListener(RequestingFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        RequestingFragment2 fragment = this.fragment;
        Log.d("RequestingFragment2", "repeat " + fragment.animator.getAnimatedValue());
        // getAnimatedValue returns an Object. The instanceof check skips values that are not
        // Float, which would otherwise fail the cast below.
        if (fragment.animator.getAnimatedValue() instanceof Float) {
            float value = (float) fragment.animator.getAnimatedValue();
            final List<Pair<View, String>> shared = fragment.collectedImages;
            ConcurrentLinkedQueue<StyleImage> queue = fragment.imageQueue;
            // At most one image is added per repeat. For example, five queued images need at least
            // five repeats with a value above 0.9 to drain.
            if (value > 0.9F) {
                StyleImage style = queue.poll();
                if (style != null) {
                    ImageView dest = new ImageView(fragment.requireContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    fragment.binding.imageContainer.addView(dest, params);
                    // Names run transition_0, transition_1, and so on from loadedCount. Each added
                    // view gets a distinct name as long as loadedCount only grows.
                    final String transition = "transition_" + fragment.loadedCount;
                    fragment.loadedCount ++;
                    dest.setTransitionName(transition);
                    shared.add(new Pair<>(dest, transition));
                    // The image bytes are copied into an array of exactly their size, so Glide
                    // loads them as raw bytes.
                    byte[] target = new byte[style.image.size()];
                    style.image.copyInto(0, target, 0, target.length);
                    ((RequestBuilder) Glide.with(dest).asBitmap().load(target).
                            centerCrop()).
                            into(dest);
                }
            } else {
                Log.d("RequestingFragment2", "success:" + fragment.ready + " queue:" + queue.size());
                int count = fragment.binding.imageContainer.getChildCount();
                if (count > 0) {
                    // The last child is the most recently added view, so the preview shows the
                    // newest image.
                    View v = fragment.binding.imageContainer.getChildAt(count - 1);
                    if (v instanceof ImageView) {
                        fragment.binding.previewImage.setImageDrawable(((ImageView) v).getDrawable());
                    }
                }
                // Publishing waits for both ready and an empty queue, so any image still queued is
                // added to the container before the results go out.
                if (fragment.ready && queue.size() == 0) {
                    final List<Pair<View, String>> sharedResult;
                    // subList is a view of shared, not a copy. With eight collected images, the
                    // first six are published, and later changes to shared show through.
                    if (shared.size() > 6) {
                        sharedResult = shared.subList(0, 6);
                    } else {
                        sharedResult = shared;
                    }
                    fragment.viewModel.sharedElements.setValue(sharedResult);
                    fragment.viewModel.styleImages.setValue(fragment.styleImages);
                    fragment.viewModel.savedState.set("RequestingModel.KEY_PICKED_INDEX", 0);
                    fragment.viewModel.savedState.set("RequestingModel.KEY_EVENT", 1);
                    // Elapsed milliseconds are divided by 1000 and truncated. For example, 12,750
                    // ms gives a score of 12.
                    int score = (int) ((System.currentTimeMillis() - fragment.startTime) / 1000L);
                    Context context = fragment.getContext();
                    EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_REQUESTING_SUCCESS");
                    event.withCount(score, "score");
                    event.send();
                }
            }
        }
    }

}

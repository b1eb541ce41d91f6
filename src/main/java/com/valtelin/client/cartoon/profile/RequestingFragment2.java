/*
 * Progress screen for a styling request. It inflates and binds its views, loads the crop into a
 * background and a foreground image, runs a pulsing animator, shows percent progress, and shows
 * errors with a retry button. startRequest creates the animator and onRequestStart starts it, so
 * the animation runs only after both have been called. Each request start clears the shared
 * request state: the image queue, the collected list, the loaded count and the ready flag.
 * showStyleList sets the ready flag.
 */
package com.valtelin.client.cartoon.profile;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.view.PartialImageView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.ui.binding.BottomSheetBinding;

import app.camera2.DoneRunnable;

import app.cartoon.glide.CropRequest;

import layouts.RootBinding;

import ui.AbstractRequestingFragment;
import app.profile.listeners.AnimationUpdateRouter;
import app.profile.listeners.DrawableLoadListener;
import app.profile.listeners.FragmentActionClickListener;
import app.profile.listeners.RequestAnimatorListener;

public class RequestingFragment2 extends AbstractRequestingFragment {
    public BottomSheetBinding binding;
    public ValueAnimator animator;

    /**
     * A concurrent queue, so onImageLoaded may add to it from any thread; in this class it is
     * filled by onImageLoaded and emptied only by onRequestStart.
     */
    public final ConcurrentLinkedQueue imageQueue = new ConcurrentLinkedQueue<>();
    /**
     * False from each request start until showStyleList is called.
     */
    public boolean ready = false;
    /**
     * Cleared together with loadedCount on every request start.
     */
    public final ArrayList collectedImages = new ArrayList<>();
    public int loadedCount = 0;

    @Override
    public final RootBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_requesting2, container, false);
        // id is updated before each check, so the exception names the first view that came back
        // null.
        int id = R.id.bg;
        View bg = y_2.q(view, R.id.bg);
        if (bg != null) {
            id = R.id.bgGroup;
            FrameLayout bgGroup = (FrameLayout) y_2.q(view, R.id.bgGroup);
            if (bgGroup != null) {
                id = R.id.bgImage;
                AppCompatImageView bgImage = (AppCompatImageView) y_2.q(view, R.id.bgImage);
                if (bgImage != null) {
                    id = R.id.btn_retry;
                    Button btnRetry = (Button) y_2.q(view, R.id.btn_retry);
                    if (btnRetry != null) {
                        id = R.id.card_view;
                        CardView cardView = (CardView) y_2.q(view, R.id.card_view);
                        if (cardView != null) {
                            id = R.id.image;
                            PartialImageView image = (PartialImageView) y_2.q(view, R.id.image);
                            if (image != null) {
                                id = R.id.progress;
                                ProgressBar progress = (ProgressBar) y_2.q(view, R.id.progress);
                                if (progress != null) {
                                    id = R.id.scan_line;
                                    View scanLine = y_2.q(view, R.id.scan_line);
                                    if (scanLine != null) {
                                        id = R.id.textDesc;
                                        TextView textDesc = (TextView) y_2.q(view, R.id.textDesc);
                                        if (textDesc != null) {
                                            id = R.id.textProgress;
                                            TextView textProgress = (TextView) y_2.q(view, R.id.textProgress);
                                            if (textProgress != null) {
                                                binding = new BottomSheetBinding((ConstraintLayout) view, bg, bgGroup,
                                                        bgImage, btnRetry, cardView, image, progress, scanLine,
                                                        textDesc, textProgress);
                                                // The retry button's listener is created with action
                                                // 1 and this fragment.
                                                btnRetry.setOnClickListener(new FragmentActionClickListener(1, this));
                                                return new RootBinding(this);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void updateProgress(float progress) {
        // progress is scaled by 100 for display. For example, 0.42 formats the text with 42.0 and
        // sets the bar to 42; the int cast truncates, so 0.999 gives 99.
        binding.textProgress.setText(getResources().getString(R.string.progress_percents_1,
                progress*100));
        binding.progress.setProgress((int) (progress*100));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // animator stays null until startRequest runs, so the cancel is guarded.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final ArrayList getTransitionViews() {
        final ArrayList views = new ArrayList<>();
        // Only the bg view is returned as a transition view.
        views.add(binding.bg);
        return views;
    }

    @Override
    public final CardView getPreviewCard() {
        return binding.cardView;
    }

    @Override
    public final void showError(Throwable t) {
        binding.textDesc.setText(t.getMessage());
        // The retry button appears here and is hidden again in onRequestStart.
        binding.btnRetry.setVisibility(View.VISIBLE);
        // An error stops the pulsing animation; it starts again only through onRequestStart.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void showStyleList() {
        ready = true;
    }

    @Override
    public final void startRequest(CropRequest crop, DoneRunnable doneRunnable) {
        // Animates from 1 to 0 in 500 ms, then reverses, repeating forever (1→0→1…) until
        // showError or onDestroyView cancels it. Each update goes to AnimationUpdateRouter with
        // code 0.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimationUpdateRouter(0, this));
        animator.addListener(new RequestAnimatorListener(this));

        ((RequestBuilder) Glide.with(binding.bgImage)
                .load(crop)
                .centerCrop())
                .into(binding.bgImage);

        ((RequestBuilder) Glide.with(binding.image)
                .load(crop)
                .centerCrop())
                .listener(new DrawableLoadListener(this, doneRunnable))
                .into(binding.image);
    }

    @Override
    public final void onImageLoaded(StyleImage image) {
        // Only enqueues the image.
        imageQueue.add(image);
    }

    @Override
    public final void onRequestStart() {
        ready = false;
        imageQueue.clear();
        collectedImages.clear();
        loadedCount = 0;
        binding.textDesc.setText(R.string.desc_making_profile);
        binding.btnRetry.setVisibility(View.GONE);

        // Starts the animator only if it exists and is not already running. A repeated request
        // start does not restart a running animation, and nothing animates before startRequest has
        // created it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }
}

/*
 * Lets the user place the selected background image inside the photo and stores where it sits.
 * enter starts two steps at once: it loads the background into the preview and starts an animation
 * on the main photo's attacher. A counter observed through BackgroundApplyAction collects both
 * steps, and applyFixedRect does the setup and shows the editing views once the count reaches 2.
 * exit turns the preview's final position into a rectangle relative to the photo and starts the
 * model with it, but only after the confirm button has set cropApplied.
 */
package app.editor.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.background.BackgroundApplyAction;
import app.effect.BackgroundDrawableProvider;
import app.camera2.BackgroundBranchRunnable;
import app.crop.BoundsProvider;
import toon.CropBinding;
import app.model.BackgroundEffectModel;
import app.image.ImageLoadCallback;
import com.bumptech.glide.Glide;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import effects.ForegroundEffect;
import geometry.RectUtils;

public final class EditBackgroundState extends BaseState {
    public final PhotoView photoView;
    public final View confirmButton;
    public final PhotoView previewView;
    public final Handler handler;
    public final Handler uiHandler;
    public final CropMaskView cropMask;
    public final ImageView imageView;
    /**
     * Set true only by the confirm button's click listener; exit reads it to choose between saving
     * the placement and a plain exit.
     */
    public boolean cropApplied = false;
    public final BackgroundEffectModel backgroundModel;
    public final BackgroundDrawableProvider bgLoader;
    public final LifecycleOwner lifecycleOwner;

    public EditBackgroundState(PhotoView photoView, CropBinding binding, FloatingActionButton confirmBtn, BackgroundEffectModel backgroundModel, ForegroundEffect fgLoader, LifecycleOwner lifecycleOwner, Handler handler) {
        super(true);
        this.photoView = photoView;
        this.confirmButton = confirmBtn;
        this.backgroundModel = backgroundModel;
        this.bgLoader = fgLoader;
        this.lifecycleOwner = lifecycleOwner;
        this.handler = handler;

        this.cropMask = binding.maskView;
        this.previewView = binding.photoView;
        this.imageView = binding.image;
        addVisibleView(confirmBtn);
        addVisibleView(binding.root);
        hiddenViews.add(photoView);

        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return "STATE_EDIT_BG";
    }

    @Override
    public void setMachine(StateMachine machine) {
        super.machine = machine;
    }

    /**
     * Invalidates the photo first so it redraws, then runs the base exit that restores view
     * visibility. The saving branch of exit does not call the base exit itself.
     */
    public static void invalidateAndExit(EditBackgroundState state) {
        state.photoView.invalidate();
        state.superExit();
    }

    @Override
    public void enter(final State returnState) {
        final Matrix matrix = new Matrix();
        // Copy of the attacher's current matrix, taken before the animation below starts and
        // passed to that call.
        matrix.set(photoView.getAttacher().p);

        final RectF relativeRect = (RectF) backgroundModel.state.getLiveData("BackgroundEffectModel.KEY_RELATIVE_RECT", BackgroundEffectModel.DEFAULT_RELATIVE_RECT).getValue();
        final Parcelable toonBackground = (Parcelable) backgroundModel.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_DATA", BackgroundEffectModel.DEFAULT_BG_DATA).getValue();

        // Only a Uri background can be loaded here. Anything else switches straight back to
        // returnState, which leaves the views untouched and the confirm button unbound.
        if (!(toonBackground instanceof Uri)) {
            Log.e("EditBackgroundState", "no uri background found " + toonBackground);
            returnState.machine.transitionTo(returnState.getName());
            return;
        }

        Uri toonBgUri = (Uri) toonBackground;
        // An array, so the load callback can hand the background's intrinsic width and height on
        // to the observer.
        final int[] size = new int[2];
        // counts finished steps: background loaded and zoom animation ended
        final MutableLiveData<Integer> counter = new MutableLiveData<>(0);

        // Each step adds one, so the count reaches 2 only after both the load and the animation
        // have ended, in either order.
        counter.observe(lifecycleOwner, new BackgroundApplyAction(this, size, relativeRect, returnState, counter));
        Glide.with(previewView).load(toonBgUri).into(new ImageLoadCallback<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource) {
                previewView.setImageDrawable(resource);
                size[0] = resource.getIntrinsicWidth();
                size[1] = resource.getIntrinsicHeight();
                counter.setValue(counter.getValue() + 1);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        photoView.getAttacher().a(matrix, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                counter.setValue(counter.getValue() + 1);
            }
        });

        // With mode 0, a click sets cropApplied before switching back to returnState.
        StateTransitionClickListener listener = new StateTransitionClickListener(this, returnState, 0);
        confirmButton.setOnClickListener(listener);
    }

    @Override
    public void exit() {
        if (cropApplied) {
            final RectF previewRect = previewView.getDisplayRect();
            final RectF photoRect = photoView.getDisplayRect();
            final float photoWidth = photoRect.width();
            final float photoHeight = photoRect.height();
            // Each edge of the preview's display rectangle is measured from the photo's top-left
            // corner and divided by the photo's size. With the photo at left 100, top 0, 400 wide
            // and 800 high, and the preview at 200, 200, 400, 600, the stored rectangle is 0.25,
            // 0.25, 0.75, 0.75.
            float left = (previewRect.left - photoRect.left) / photoWidth;
            float top = (previewRect.top - photoRect.top) / photoHeight;
            float right = (previewRect.right - photoRect.left) / photoWidth;
            float bottom = (previewRect.bottom - photoRect.top) / photoHeight;
            final RectF relativeRect = new RectF(left, top, right, bottom);
            backgroundModel.changes.touch();
            // Stored under the same key that enter reads, so the next enter starts from this
            // placement.
            backgroundModel.state.set("BackgroundEffectModel.KEY_RELATIVE_RECT", relativeRect);
            backgroundModel.start(handler, uiHandler, new BackgroundBranchRunnable(3, this));
        } else {
            super.exit();
        }
    }

    public static void applyFixedRect(EditBackgroundState state, int[] iconSize, RectF relativeRect, State returnState, MutableLiveData<Integer> counter, Integer integer) {
        // Does nothing until the count is 2. It then fits the loader's output drawable centered
        // inside imageView: a 1000 by 500 drawable in a 500 by 500 view scales by 0.5 to 500 by
        // 250, which gives displayRect 0, 125, 500, 375.
        if (integer == 2) {
            Drawable drawable = state.bgLoader.getOutput();
            ImageView imageView = state.imageView;
            imageView.setImageDrawable(drawable);
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dest = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            Matrix matrix = new Matrix();
            matrix.setRectToRect(source, dest, Matrix.ScaleToFit.CENTER);
            final RectF displayRect = new RectF();
            matrix.mapRect(displayRect, source);
            Log.d("EditBackgroundState", "displayRect:" + displayRect);
            PhotoView previewView = state.previewView;
            previewView.getAttacher().H = new BoundsProvider() {
                @Override
                public RectF getBounds() {
                    return displayRect;
                }
            };

            final RectF rectRaw = new RectF(0, 0, iconSize[0], iconSize[1]);
            // A default relative rectangle means no saved placement, so the background's own size
            // is fitted into displayRect. Otherwise the saved rectangle and displayRect go to
            // ratioRect.
            final RectF rect = BackgroundEffectModel.DEFAULT_RELATIVE_RECT.equals(relativeRect) ? RectUtils.fitToRect(rectRaw, displayRect) : RectUtils.ratioRect(relativeRect, displayRect);

            Matrix prevDisplayMatrix = new Matrix();
            // FILL maps the background's full size exactly onto that rectangle, stretching it if
            // the aspect ratios differ.
            prevDisplayMatrix.setRectToRect(rectRaw, rect, Matrix.ScaleToFit.FILL);

            CropMaskView cropMask = state.cropMask;
            // The crop mask is locked to displayRect, with a fixed ratio and no dragging.
            cropMask.setEnableDrag(false);
            cropMask.cropModel.rect = displayRect;
            cropMask.cropModel.fixRatio = true;
            Log.d("DraggableRect", "fixRectRatio true");

            // The base enter runs only here, so the editing views appear once both steps are done
            // rather than when enter is called.
            state.superEnter(returnState);

            previewView.getAttacher().k(prevDisplayMatrix);

            // Removing the observer keeps later counter changes from running this setup again.
            counter.removeObservers(state.lifecycleOwner);
        }
    }

    private void superExit() {
        super.exit();
    }

    private void superEnter(State returnState) {
        super.enter(returnState);
    }
}

/*
 * Applies LiveData values to editor, list-preview and theme-list views, with the kind code
 * choosing the branch and the casts of event and target. Kind 0 sets the crop effect and mask
 * shape from a mode number, and kind 1 shows or hides an item's original image. Any other kind
 * reports a load error in a snackbar with a refresh action.
 */
package app.profile.listeners;

import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.google.android.material.snackbar.Snackbar;
import app.model.CropEffectModel;

public final class ViewStateObserver implements Observer {
    // Selects which handler below runs and what type the target has.
    public final int kind;
    public final Object target;

    public ViewStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        // The visible visibility value (0), used by kind 1.
        int visible = 0;
        switch (kind) {
            default: {
                final Throwable throwable = (Throwable) event;
                final PrThemeListFragment fragment = (PrThemeListFragment) target;
                // Stops the progress bar and the pull-to-refresh spinner and clears the loading
                // flag before the error is shown.
                fragment.binding.progressBar.setVisibility(android.view.View.GONE);
                fragment.binding.swipeRefresh.setRefreshing(false);
                fragment.loadingState.setValue(false);
                // A duration of -2 is the indefinite length, so the bar stays until it is
                // dismissed or its action is tapped.
                Snackbar s = Snackbar.make(fragment.binding.root, throwable.getMessage(), -2);
                final PageClickListener listener = new PageClickListener(2, fragment);
                CharSequence text = s.getContext().getText(R.string.btn_refresh);
                // setAction hides the button when the text is empty; otherwise a tap runs the
                // listener and dismisses the bar.
                s.setAction(text, listener);

                // Kept on the fragment, replacing any earlier reference.
                fragment.snackbar = s;
                s.show();
                break;
            }
            case 1: {
                Boolean imgLoaded = (Boolean) event;
                PrListPreviewFragment.ImageHolder holder = (PrListPreviewFragment.ImageHolder) target;
                // 4 is invisible, which keeps the image's layout space while it is not loaded;
                // true shows it.
                holder.binding.itemOriginImg.setVisibility(!imgLoaded ? 4 : visible);
                break;
            }
            case 0: {
                Integer mode = (Integer) event;
                PrEditorFragment fragment = (PrEditorFragment) target;
                // A null mode changes nothing.
                if (mode == null)
                    break;

                // Modes 1 and 2 both take the effect from the style model's current shapes and
                // differ only in the mask: oval for 1, rectangle for 2. Mode 0 restores the
                // default crop config with a rectangular mask, and other values are ignored.
                if (mode == 1) {
                    fragment.cropModel.setEffect(fragment.styleViewModel.shapes.getValue());
                    ((CropMaskView) fragment.binding.prCropControlsCanvas.secondProvider)
                            .setShape(new OvalShape());
                } else if (mode == 2) {
                    fragment.cropModel.setEffect(fragment.styleViewModel.shapes.getValue());
                    ((CropMaskView) fragment.binding.prCropControlsCanvas.secondProvider)
                            .setShape(new RectShape());
                } else if (mode == 0) {
                    fragment.cropModel.setEffect(CropEffectModel.DEFAULT_CROP_CONFIG);
                    ((CropMaskView) fragment.binding.prCropControlsCanvas.secondProvider)
                            .setShape(new RectShape());
                }
            }
        }

    }
}

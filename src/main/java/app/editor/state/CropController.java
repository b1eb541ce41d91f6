package app.editor.state;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import app.effect.BackgroundDrawableProvider;
import app.model.CropEffectModel;
import app.profile.listeners.ThemeAppClickListener;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.valtelin.client.lib.photoview.FitToRectFollower;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import toon.ToonPageProvider;

/**
 * Crop editing (STATE_EDIT_CROP). The photo view shows the uncropped input under the crop frame;
 * the frame can be dragged, the photo panned and zoomed (also by the seek bar, in percent), and
 * after a drag the frame grows back to the fit area with the photo following it. finish() saves
 * the choice as CropEffectModel.KEY_CROP_CONFIG and asks for a new render; cancel() restores the
 * config saved on entry.
 */
public final class CropController extends BaseState {
    public static final String KEY_CROP_CONFIG = "CropEffectModel.KEY_CROP_CONFIG";
    public final PhotoView photoView;
    public final CropMaskView cropMask;
    public final View confirmButton;
    public final CropEffectModel cropModel;
    public final BackgroundDrawableProvider input;
    public final CropFitFollower follower;
    /**
     * While true, confirming also returns to the state the crop was entered from; otherwise it
     * only saves the crop.
     */
    public boolean active = true;
    public Button resetButton;
    public IndicatorSeekBar seekBar;
    public Drawable savedDrawable;
    public final Matrix savedMatrix = new Matrix();
    public float[] enterConfig;

    public CropController(PhotoView photoView, ToonPageProvider canvas, View confirmButton, CropEffectModel cropModel, BackgroundDrawableProvider input, LifecycleOwner lifecycleOwner) {
        // true hides the button group INVISIBLE, not GONE, so the photo view keeps the size enter()
        // measures the crop frame on.
        super(true);
        this.photoView = photoView;
        this.cropMask = (CropMaskView) canvas.secondProvider;
        this.confirmButton = confirmButton;
        this.cropModel = cropModel;
        this.input = input;
        this.follower = new CropFitFollower(this);
        addVisibleView(confirmButton);
        addVisibleView((FrameLayout) canvas.firstProvider);
    }

    @Override
    public String getName() {
        return "STATE_EDIT_CROP";
    }

    @Override
    public void enter(State returnState) {
        savedDrawable = photoView.getDrawable();
        savedMatrix.set(photoView.getAttacher().getDrawMatrix());
        enterConfig = currentConfig();
        Drawable drawable = input.getOutput();
        photoView.setImageDrawable(drawable);
        photoView.getAttacher().k(photoView.getAttacher().baseMatrix);

        RectF display = photoView.getDisplayRect();
        if (display != null && drawable != null) {
            Matrix crop = configMatrix(enterConfig, drawable);
            Matrix inverse = new Matrix();
            crop.invert(inverse);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth() * enterConfig[9], drawable.getIntrinsicHeight() * enterConfig[10]);
            inverse.mapRect(rect);
            photoView.getAttacher().getDrawMatrix().mapRect(rect);
            cropMask.cropModel.rect = rect;
        }
        float margin = cropMask.cornerLength;
        // The canvas covers the photo view and is still gone here, so the photo view gives its size.
        cropMask.fitRect = new RectF(margin, margin, photoView.getWidth() - margin, photoView.getHeight() - margin);
        cropMask.autoFit = true;
        cropMask.setEnableDrag(true);
        cropMask.setFitToRectFollower(follower);
        cropMask.setBoundsProvider(photoView::getDisplayRect);
        photoView.getAttacher().H = cropMask::getRect;

        if (seekBar != null) {
            seekBar.setOnSeekChangeListener(null);
            seekBar.setMin(100f);
            seekBar.setMax(400f);
            seekBar.setTickCount(0);
            seekBar.setProgress(photoView.getScale() * 100f);
            seekBar.setOnSeekChangeListener(new ZoomSeekListener(this));
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(new ZoomResetClickListener(follower, new Matrix(photoView.getAttacher().getDrawMatrix()),
                    seekBar != null ? seekBar.getProgressFloat() : 100f));
        }
        confirmButton.setOnClickListener(new ThemeAppClickListener(this, 2, active ? returnState : null));
        super.enter(returnState);
        cropMask.invalidate();
    }

    @Override
    public void exit() {
        cropMask.removeCallbacks(cropMask.fitRunnable);
        cropMask.setFitToRectFollower(null);
        photoView.getAttacher().H = null;
        if (seekBar != null) {
            seekBar.setOnSeekChangeListener(null);
        }
        photoView.setImageDrawable(savedDrawable);
        photoView.getAttacher().k(savedMatrix);
        super.exit();
    }

    /**
     * Saves the frame over the photo as the crop config and asks for a new render.
     */
    public void finish() {
        Drawable drawable = photoView.getDrawable();
        RectF rect = cropMask.getRect();
        if (drawable == null || rect == null || rect.isEmpty()) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Matrix matrix = new Matrix(photoView.getAttacher().getDrawMatrix());
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
        // image pixels -> view -> frame origin -> back to image resolution
        matrix.postTranslate(-rect.left, -rect.top);
        matrix.postScale(1f / scale, 1f / scale);
        matrix.getValues(values);
        float[] config = new float[11];
        System.arraycopy(values, 0, config, 0, 9);
        config[2] /= width;
        config[5] /= height;
        config[9] = rect.width() / scale / width;
        config[10] = rect.height() / scale / height;
        cropModel.changes.touch();
        cropModel.setEffect(config);
        cropModel.pendingRequest.setValue(true);
    }

    /**
     * Puts back the crop config saved on entry, dropping what was applied since.
     */
    public void cancel() {
        cropMask.removeCallbacks(cropMask.fitRunnable);
        if (enterConfig != null) {
            cropModel.setEffect(enterConfig);
        }
    }

    public float[] currentConfig() {
        return (float[]) cropModel.state.getLiveData(KEY_CROP_CONFIG, CropEffectModel.DEFAULT_CROP_CONFIG).getValue();
    }

    /**
     * The config's matrix in pixels of drawable (the translation is stored as fractions).
     */
    public static Matrix configMatrix(float[] config, Drawable drawable) {
        float[] values = new float[9];
        System.arraycopy(config, 0, values, 0, 9);
        values[2] *= drawable.getIntrinsicWidth();
        values[5] *= drawable.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }

    /**
     * Moves the photo along with the crop frame while the frame is fitted.
     */
    public static final class CropFitFollower implements FitToRectFollower {
        public final CropController controller;
        public Matrix savedMatrix;

        public CropFitFollower(CropController controller) {
            this.controller = controller;
        }
    }

    /**
     * The seek bar gives the zoom in percent; the photo is scaled about the frame's centre.
     */
    public static final class ZoomSeekListener implements OnSeekChangeListener {
        public final CropController controller;

        public ZoomSeekListener(CropController controller) {
            this.controller = controller;
        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            PhotoView photoView = controller.photoView;
            float factor = (seekParams.progressFloat / 100f) / photoView.getScale();
            RectF rect = controller.cropMask.getRect();
            photoView.getAttacher().p.postScale(factor, factor, rect.centerX(), rect.centerY());
            photoView.getAttacher().checkBounds();
            photoView.getAttacher().display();
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    }
}

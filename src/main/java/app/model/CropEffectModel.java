package app.model;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.effect.EffectModelHolder;

/**
 * Crop of the editor and of the crop screen, kept under CropEffectModel.KEY_CROP_CONFIG: nine
 * matrix values (translation as fractions of the image size) and the output width and height as
 * fractions of the image size.
 */
public final class CropEffectModel extends EffectModelHolder {
    public static final float[] DEFAULT_CROP_CONFIG = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    public CropEffectModel(Application application, SavedStateHandle handle) {
        super(application, handle);
    }

    /**
     * Sets the crop without counting it as a change: the editor's set-up sets the crop of the
     * initial shape too; the crop screen's confirm (CropController.finish) counts its own.
     */
    public final void setEffect(float[] config) {
        state.set("CropEffectModel.KEY_CROP_CONFIG", config == null ? DEFAULT_CROP_CONFIG : config);
    }
}

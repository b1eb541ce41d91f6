/*
 * Applies a stored crop to its input: it reads a float array from the model's state, builds a
 * Matrix and an output size from it, and wraps the input in a CropDrawable with both.
 */
package effects;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.SizeF;

import app.drawable.CropDrawable;

public final class CropEffect extends app.effect.BackgroundDrawableProvider {
    public final app.model.CropEffectModel model;

    public CropEffect(app.model.CropEffectModel model) {
        super(model.parent);
        this.model = model;
    }

    @Override
    public final Drawable apply() {
        Drawable inputDrawable = getInput("KEY_INPUT");
        // A missing input yields no output instead of a crop.
        if (inputDrawable == null) {
            return null;
        }

        float[] defaultConfig = app.model.CropEffectModel.DEFAULT_CROP_CONFIG;
        // The array needs at least 11 floats, or reading index 10 throws.
        float[] cropConfig = (float[]) this.model.state.getLiveData("CropEffectModel.KEY_CROP_CONFIG", defaultConfig).getValue();
        Matrix cropMatrix = new Matrix();
        // Entries 9 and 10 hold the output size, the first nine the matrix.
        SizeF size = new SizeF(cropConfig[9], cropConfig[10]);
        // Matrix.setValues reads only the first nine entries, so the size entries do not affect
        // the matrix.
        cropMatrix.setValues(cropConfig);
        
        return new CropDrawable(inputDrawable, cropMatrix, size);
    }
}

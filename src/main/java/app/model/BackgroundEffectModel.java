package app.model;

import android.app.Application;
import android.graphics.RectF;

import androidx.lifecycle.SavedStateHandle;

import app.drawable.ParcelableState;
import app.effect.EffectModelHolder;

/**
 * Background choice of the editor: the selected id and data (a Uri, a colour item or the default
 * marker) and where a picture sits, as fractions of the reference image.
 */
public final class BackgroundEffectModel extends EffectModelHolder {
    /**
     * "Not placed yet": the picture is fitted to the centre of the reference.
     */
    public static final RectF DEFAULT_RELATIVE_RECT = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    public static final ParcelableState DEFAULT_BG_DATA = new ParcelableState();

    public BackgroundEffectModel(Application application, SavedStateHandle handle) {
        super(application, handle);
    }
}

package app.model;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.effect.EffectModelHolder;

/**
 * Shape of the result under ShapeEffectModel.KEY_SHAPE: 1 is an oval, anything else a rectangle.
 */
public final class ShapeEffectModel extends EffectModelHolder {

    public ShapeEffectModel(Application application, SavedStateHandle handle) {
        super(application, handle);
    }

    /**
     * Gives the shape its default, the rectangle, when none is saved yet.
     */
    public final void initialize() {
        if (!state.contains("ShapeEffectModel.KEY_SHAPE")) {
            state.set("ShapeEffectModel.KEY_SHAPE", 0);
        }
    }
}

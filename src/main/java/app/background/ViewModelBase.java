package app.background;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.effect.EffectModelHolder;

/**
 * The local filters' model base under the name their model imports: EffectModelHolder.
 */
public class ViewModelBase extends EffectModelHolder {
    public ViewModelBase(Application application, SavedStateHandle handle) {
        super(application, handle);
    }
}

package app.filter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.background.ViewModelBase;
import app.model.ChangeTracker;

import java.util.HashMap;

public final class LocalFiltersViewModel extends ViewModelBase
{
    public final HashMap paramValues = new HashMap<>();
    public final ChangeTracker settings;
    /**
     * Saved-state key of the flag that a panel raises after changing a filter; the editor renders
     * again and clears it.
     */
    public final String modifiedKey = "LocalFiltersViewModel.KEY_MODIFIED";

    public final MutableLiveData getParamLiveData(String key)
    {
        Float value = (Float) this.paramValues.get(key);
        // A key with nothing registered starts at 0. A value already in saved state for the key
        // wins over this initial value.
        float f = value != null ? value.floatValue() : 0.0F;
        return state.getLiveData(key, f);
    }

    public LocalFiltersViewModel(Application application, SavedStateHandle handle)
    {
        super(application, handle);
        new HashMap<>();
        new MutableLiveData<>();
        this.settings = new ChangeTracker();
    }
}

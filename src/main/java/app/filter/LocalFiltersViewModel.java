package app.filter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.background.ViewModelBase;
import app.settings.SettingsStore;

import java.util.HashMap;

public final class LocalFiltersViewModel extends ViewModelBase
{
    public final HashMap paramValues = new HashMap<>();
    public final SettingsStore settings;

    public final MutableLiveData getParamLiveData(String key)
    {
        Float value = (Float) this.paramValues.get(key);
        // A key with nothing registered starts at 0. A value already in saved state for the key
        // wins over this initial value.
        float f = value != null ? value.floatValue() : 0.0F;
        return savedState.getLiveData(key, f);
    }

    public LocalFiltersViewModel(Application application, SavedStateHandle handle)
    {
        super(application, handle);
        new HashMap<>();
        new MutableLiveData<>();
        this.settings = new SettingsStore();
    }
}

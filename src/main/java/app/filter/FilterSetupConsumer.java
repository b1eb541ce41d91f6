/*
 * Per-filter setup step used with forEach. For each filter, it stores every controller's current
 * value in the view model under that controller's key. It then subscribes the controller to that
 * key's live data for the owner's lifecycle.
 */
package app.filter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.controller.ControllerList;

import java.util.function.Consumer;

public final class FilterSetupConsumer implements Consumer
{
    public final LocalFiltersEffect effect;
    public final LocalFiltersViewModel params;
    public final LifecycleOwner owner;
    @Override
    public final void accept(Object filterObject)
    {
        ControllerList filter = (ControllerList) filterObject;
        Log.d("LocalFiltersEffect", "set up filter " + filter.getTag());
        effect.registerDefaults(filter, params);
        // Defaults are stored first because getParamLiveData seeds a new entry from paramValues
        // and falls back to 0 when none is stored.
        effect.observeParams(owner, params, filter);
    }

    public FilterSetupConsumer(
        LocalFiltersEffect effect, 
        LocalFiltersViewModel params, 
        LifecycleOwner owner
    )
    {
        this.effect = effect;
        this.params = params;
        this.owner = owner;
    }
}

/*
 * LiveData observer that passes each non-null float it receives to one controller's setProgress.
 * The key is used only for logging.
 */
package app.filter;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.controller.FilterController;

public final class ParamObserver implements Observer
{
    public final String key;
    public final FilterController controller;
    @Override
    public final void onChanged(Object o)
    {
        Float value = (Float) o;
        Log.d("LocalFiltersEffect", "set key " + key + " change " + value);
        // A null value is ignored, and the controller keeps its last progress.
        if (value != null) {
            controller.setProgress(value.floatValue());
        }
    }

    public ParamObserver(String input, FilterController controller)
    {
        super();
        this.key = input;
        this.controller = controller;
    }
}

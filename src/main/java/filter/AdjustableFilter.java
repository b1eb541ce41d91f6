/*
 * Two-pass filter whose first pass is horizontal and second vertical, both at scale 1.0, with one
 * adjustable controller.
 */
package filter;

import callback.IntTargetCallback;

import app.controller.ControllerList;
import app.controller.FilterController;

public final class AdjustableFilter extends MultiPassFilter {
    public static final int INDEX = 0;
    public final FilterController[] parameters = new FilterController[1];
    public float intensity;

    /**
     * The superclass must already hold at least two passes; with fewer, the ternaries yield null
     * and the field writes throw NullPointerException.
     */
    public AdjustableFilter() {
        ((MultiPassFilter.Pass) (filters.size() > 0 ? (ControllerList) filters.get(0) : null)).horizontal = true;
        ((MultiPassFilter.Pass) (1 < filters.size() ? (ControllerList) filters.get(1) : null)).horizontal = false;
        this.intensity = 1.0f;
        ((MultiPassFilter.Pass) (filters.size() > 0 ? (ControllerList) filters.get(0) : null)).scale = 1.0f;
        ((MultiPassFilter.Pass) (1 < filters.size() ? (ControllerList) filters.get(1) : null)).scale = 1.0f;
        // The controller starts at intensity * 100 / 6, about 16.67 for intensity 1.0, and its
        // floor is set to 0.
        FilterController parameter = new FilterController(intensity * 100.0f / 6.0f, new IntTargetCallback(11, this));
        parameter.minValue = 0.0f;
        this.parameters[0] = parameter;
    }

    @Override
    public final String getTag() {
        return AdjustableFilter.class.getCanonicalName();
    }

    @Override
    public final FilterController[] getControllers() {
        return parameters;
    }
}

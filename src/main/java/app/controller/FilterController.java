package app.controller;

/**
 * One adjustable parameter of a filter, shown as a seek bar: its range, step and default, the key
 * its value is saved under (LF_PARAM_<id>_<index>), and the callback that puts a new value into
 * the filter.
 */
public class FilterController {
    public String key;
    public float value;
    public float minValue;
    public float maxValue;
    public float stepValue;
    public float defaultValue;
    /**
     * Value a reset goes back to; the default when null.
     */
    public Float resetValue;
    public final Object host;
    public final Callback callback;

    public interface Callback {
        void onValueChanged(float value);
    }

    /**
     * A 0 to 100 control in steps of 1, starting (and defaulting) at value.
     */
    public FilterController(float value, Callback callback) {
        this.value = value;
        this.minValue = 0.0f;
        this.maxValue = 100.0f;
        this.stepValue = 1.0f;
        this.defaultValue = value;
        this.host = callback;
        this.callback = callback;
    }

    /**
     * A control whose changes go to host only when it is a Callback; group controllers pass on
     * their values themselves.
     */
    public FilterController(float value, float minValue, float maxValue, float stepValue, Object host) {
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.defaultValue = value;
        this.host = host;
        this.callback = host instanceof Callback ? (Callback) host : null;
    }

    public void setProgress(float value) {
        this.value = value;
        if (callback != null) {
            callback.onValueChanged(value);
        }
    }
}

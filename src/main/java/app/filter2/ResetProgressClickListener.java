/*
 * Click listener that moves a seek bar back to its controller's reset value, or to the default
 * value when no reset value is set.
 */
package app.filter2;

import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import app.controller.FilterController;

final class ResetProgressClickListener implements View.OnClickListener {
    private final FilterController controller;
    private final IndicatorSeekBar seekBar;

    ResetProgressClickListener(FilterController controller, IndicatorSeekBar seekBar) {
        this.controller = controller;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        Float value = controller.resetValue;
        // A null reset value falls back to the default, so the default must be non-null here or
        // unboxing throws NullPointerException.
        if (value == null) value = controller.defaultValue;
        seekBar.setProgress(value);
    }
}

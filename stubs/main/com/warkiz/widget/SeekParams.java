// Stand-in for the IndicatorSeekBar library's SeekParams (com.warkiz.widget, not served).
package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's change event (com.warkiz.widget, not served).
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}

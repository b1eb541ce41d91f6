package controlbinding;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds the crop controls of the editor (pr_crop_controls): one seek bar and its reset button.
 */
public final class BgControlsBinding {
    public final LinearLayoutCompat root;

    public final IndicatorSeekBar toonSeek0;

    public final Button toonSeekReset0;

    public BgControlsBinding(LinearLayoutCompat root, IndicatorSeekBar toonSeek0, Button toonSeekReset0) {
        this.root = root;
        this.toonSeek0 = toonSeek0;
        this.toonSeekReset0 = toonSeekReset0;
    }
}

/*
 * Binds a LinearLayoutCompat root that holds three IndicatorSeekBars and three Buttons, either
 * directly through the constructor or by id lookups in bind. The lookups run one after another and
 * stop at the first null. HomeBinding holds two such bindings.
 */
package toon;

import android.view.View;
import android.widget.Button;

import androidx.activity.y_2;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.warkiz.widget.IndicatorSeekBar;

public final class ToonSeekBinding {
    public final IndicatorSeekBar seekBar0;

    public final IndicatorSeekBar seekBar1;

    public final IndicatorSeekBar seekBar2;

    public final Button reset0;

    public final Button reset1;

    public final Button reset2;

    public final LinearLayoutCompat root;

    /**
     * seekBarN and resetN share an index only through argument position; nothing here links a bar
     * to its button.
     */
    public ToonSeekBinding(LinearLayoutCompat root, IndicatorSeekBar seekBar0, IndicatorSeekBar seekBar1, IndicatorSeekBar seekBar2, Button reset0, Button reset1, Button reset2) {
        this.root = root;
        this.seekBar0 = seekBar0;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.reset0 = reset0;
        this.reset1 = reset1;
        this.reset2 = reset2;
    }

    public static ToonSeekBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type throws a ClassCastException
        // even when every child exists.
        LinearLayoutCompat root = (LinearLayoutCompat) rootView;
        // id tracks the view being looked up so a missing one can be reported.
        int id = R.ToonIds.toonSeek0;
        // The order is toonSeek0, toonSeek1, toonSeek2, then toonSeekReset0 to toonSeekReset2, and
        // each lookup runs only if every earlier one returned a view.
        IndicatorSeekBar seekBar0 = (IndicatorSeekBar)y_2.q(rootView, R.ToonIds.toonSeek0);
        if (seekBar0 != null) {
            id = R.ToonIds.toonSeek1;
            IndicatorSeekBar seekBar1 = (IndicatorSeekBar)y_2.q(rootView, R.ToonIds.toonSeek1);
            if (seekBar1 != null) {
                id = R.ToonIds.toonSeek2;
                IndicatorSeekBar seekBar2 = (IndicatorSeekBar)y_2.q(rootView, R.ToonIds.toonSeek2);
                if (seekBar2 != null) {
                    id = R.ToonIds.toonSeekReset0;
                    Button reset0 = (Button)y_2.q(rootView, R.ToonIds.toonSeekReset0);
                    if (reset0 != null) {
                        id = R.ToonIds.toonSeekReset1;
                        Button reset1 = (Button)y_2.q(rootView, R.ToonIds.toonSeekReset1);
                        if (reset1 != null) {
                            id = R.ToonIds.toonSeekReset2;
                            Button reset2 = (Button)y_2.q(rootView, R.ToonIds.toonSeekReset2);
                            if (reset2 != null) {
                                // This is the only successful return, and reaching it needs all
                                // six views to be non-null.
                                return new ToonSeekBinding(root, seekBar0, seekBar1, seekBar2, reset0, reset1, reset2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if toonSeek0 and toonSeek1 are found but toonSeek2 returns null, id still holds
        // toonSeek2 and the message ends with its resource name; the reset buttons are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

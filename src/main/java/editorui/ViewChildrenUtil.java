package editorui;

import android.util.Pair;
import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

import toon.ToonSeekBinding;

/**
 * The seek bars of a control row, each with its reset button, in order.
 */
public final class ViewChildrenUtil {

    public static List<Pair<IndicatorSeekBar, View>> collectBars(ToonSeekBinding binding) {
        List<Pair<IndicatorSeekBar, View>> bars = new ArrayList<>();
        bars.add(new Pair<>(binding.seekBar0, binding.reset0));
        bars.add(new Pair<>(binding.seekBar1, binding.reset1));
        bars.add(new Pair<>(binding.seekBar2, binding.reset2));
        return bars;
    }
}

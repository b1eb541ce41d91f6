/*
 * Checks the editor's adjust and filter tabs, and the look tables they rely on. Each test opens
 * the editor with EditorTest's helpers, selects a tab by index (2 for adjust, 3 for filters) and
 * sets values as a user does: tapBar() taps the seek bar at a fraction of its width, and
 * clickEntry() picks an entry of the tab's list. A value from the bar is checked in three places:
 * the model's state under an LF_PARAM key, the filter in FilterRegistry as that value over 100,
 * and the editor's result drawable, which must become a new object.
 */
package com.valtelin.client.cartoon.profile;

import static com.valtelin.client.cartoon.profile.EditorTest.clickEntry;
import static com.valtelin.client.cartoon.profile.EditorTest.openEditor;
import static com.valtelin.client.cartoon.profile.EditorTest.page;
import static com.valtelin.client.cartoon.profile.EditorTest.result;
import static com.valtelin.client.cartoon.profile.TestApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.filter.FilterRegistry;
import app.filter.LocalFiltersEffect;
import app.filter2.AdjustFragment;
import app.filter2.FilterFragment;

import com.valtelin.client.cartoon.profile.cn.R;
import com.warkiz.widget.IndicatorSeekBar;

import filter.IntensityFilter;
import filter.LutFilter;
import filter.UniformFilter;
import filter.WarmFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The editor's adjust and filter tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTabsTest {

    /** A tap at a fraction of the bar's width, as a user sets a value. */
    static void tapBar(IndicatorSeekBar bar, float fraction) {
        // A down then an up at the same x make a tap that moves the bar to that point; e.g.
        // fraction 0.75 on a 400-pixel bar taps at x 300.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * fraction, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, 5);
        // Lets the posted updates run before the caller reads the state.
        TestApp.idle();
    }

    @Test
    public void adjustBarRendersAgainKeepsAndResetsItsValue() throws Exception {
        PrEditorFragment editor = openEditor();
        editor.binding.prTab.getTabAt(2).select();
        TestApp.idle();
        AdjustFragment adjust = page(editor, AdjustFragment.class);
        IndicatorSeekBar bar = editor.binding.prBtnGroupAdjust.seekBar0;
        assertEquals(View.VISIBLE, editor.binding.prBtnGroupAdjust.root.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Brightness has one value, so only the first bar of the group shows.
        assertEquals(View.GONE, editor.binding.prBtnGroupAdjust.seekBar1.getVisibility());

        // Compared by identity below: a new render must produce a different drawable object.
        Drawable before = result(editor);
        tapBar(bar, 0.75f);
        // A tap three quarters along is expected to give more than 10.
        float value = (Float) editor.localFilterModel.state.get("LF_PARAM_BRIGHTNESS_0");
        assertTrue(value > 10);
        UniformFilter brightness = (UniformFilter) FilterRegistry.instance.getFilter("BRIGHTNESS");
        // The filter holds the bar value over 100; e.g. a value of 50 gives a uniform of 0.5,
        // checked within 1e-4.
        assertEquals(value / 100f, brightness.uniformValue, 1e-4);
        assertTrue(TestApp.await(() -> result(editor) != before, 5000));

        // Entry 1 is contrast, whose own key the bar now follows; contrast was never set, so the
        // bar shows 0.
        clickEntry(adjust, 1);
        assertEquals("LF_PARAM_CONTRAST_0", ((UniformFilter) FilterRegistry.instance.getFilter("CONTRAST")).controllers[0].key);
        assertEquals(0f, bar.getProgressFloat(), 0f);
        clickEntry(adjust, 0);
        // Back on brightness the bar shows the stored value exactly, so each entry keeps its own
        // value.
        assertEquals(value, bar.getProgressFloat(), 0f);

        // The reset button zeroes both the stored value and the filter's uniform.
        editor.binding.prBtnGroupAdjust.reset0.performClick();
        assertEquals(0f, (Float) editor.localFilterModel.state.get("LF_PARAM_BRIGHTNESS_0"), 0f);
        assertEquals(0f, brightness.uniformValue, 0f);
    }

    @Test
    public void filterLookAppliesAndKeepsItsChoiceAndIntensity() throws Exception {
        PrEditorFragment editor = openEditor();
        editor.binding.prTab.getTabAt(3).select();
        TestApp.idle();
        FilterFragment filters = page(editor, FilterFragment.class);
        IndicatorSeekBar bar = editor.binding.prBtnGroupFilter.seekBar0;
        // With no look chosen the intensity bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
        // Each look's entry shows the picture through the look.
        androidx.recyclerview.widget.RecyclerView list = filters.requireView().findViewById(R.id.recycler_view);
        // The entry at position 1 is the first after the plain one; its image is awaited because
        // it arrives after the list is shown.
        android.widget.ImageView thumb = itemview.StyleImageHolder.bind(list.findViewHolderForAdapterPosition(1).itemView).image;
        assertTrue(TestApp.await(() -> thumb.getDrawable() != null, 5000));

        Drawable before = result(editor);
        // Entry 2 is WARM: the model stores its name, and the effect selects it by the filter's
        // canonical class name.
        clickEntry(filters, 2);
        assertEquals("WARM", editor.localFilterModel.state.get("KEY_FILTER_SELECT"));
        assertTrue(TestApp.await(() -> result(editor) != before, 5000));
        LocalFiltersEffect effect = (LocalFiltersEffect) editor.localFilterModel.parent.get(0);
        assertEquals(WarmFilter.class.getCanonicalName(), effect.filterSelector.selectedKey);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A newly chosen look starts at full intensity, 100.
        assertEquals(100f, bar.getProgressFloat(), 0f);

        Drawable chosen = result(editor);
        tapBar(bar, 0.25f);
        float intensity = (Float) editor.localFilterModel.state.get("LF_PARAM_WARM_0");
        // A tap a quarter along is expected to give less than 40; the filter's intensity is that
        // over 100.
        assertTrue(intensity < 40);
        assertEquals(intensity / 100f, ((IntensityFilter) FilterRegistry.instance.getFilter("WARM")).intensity, 1e-4);
        assertTrue(TestApp.await(() -> result(editor) != chosen, 5000));

        // SWEET shows its own 100, and WARM later shows its lower intensity again, so each look
        // keeps its own value.
        clickEntry(filters, 1);
        assertEquals("SWEET", editor.localFilterModel.state.get("KEY_FILTER_SELECT"));
        assertEquals(100f, bar.getProgressFloat(), 0f);
        clickEntry(filters, 2);
        assertEquals(intensity, bar.getProgressFloat(), 0f);
        // ORIGIN, entry 0, hides the bar again.
        clickEntry(filters, 0);
        assertEquals("ORIGIN", editor.localFilterModel.state.get("KEY_FILTER_SELECT"));
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * The looks' lookup tables (512x512, 8x8 tiles of 64x64, as the lookup shader reads them) map
     * every colour to itself, so a look at full intensity leaves the photo as it is.
     */
    @Test
    public void lookTablesMapColoursToThemselves() {
        FilterRegistry registry = FilterRegistry.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> tables = new ArrayList<>();
        tables.add(R.drawable.filter_fairy_tale);
        for (Object look : registry.filters.values()) {
            if (look instanceof LutFilter) {
                tables.add(((LutFilter) look).tableResId);
            }
        }
        // One table added by hand plus each LutFilter in the registry, 8 in all, so adding or
        // removing a table look changes this count.
        assertEquals(8, tables.size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        for (int table : tables) {
            // inScaled false keeps the resource at its stored 512 pixels instead of scaling it for
            // the screen density, which would move every sampled pixel.
            Bitmap lut = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), table, options);
            assertEquals(512, lut.getWidth());
            // Sample colours on the 0..63 scale of a table cell: black, white and two mixed ones.
            for (int[] rgb : new int[][]{{0, 0, 0}, {63, 63, 63}, {63, 0, 31}, {10, 40, 50}}) {
                // Blue picks the tile in an 8 by 8 grid, red and green the pixel inside it; e.g.
                // {10, 40, 50}: tile column 50 % 8 = 2 and row 50 / 8 = 6, so x = 128 + 10 = 138
                // and y = 384 + 40 = 424.
                int x = rgb[2] % 8 * 64 + rgb[0];
                int y = rgb[2] / 8 * 64 + rgb[1];
                // Each 0..63 step is scaled to 0..255 with rounding; e.g. 10 gives (2550 + 31) /
                // 63 = 40, 40 gives 162 and 50 gives 202, so the pixel at (138, 424) must be
                // rgb(40, 162, 202).
                int colour = Color.rgb((rgb[0] * 255 + 31) / 63, (rgb[1] * 255 + 31) / 63, (rgb[2] * 255 + 31) / 63);
                assertEquals(colour, lut.getPixel(x, y));
            }
        }
    }
}

/*
 * Tests of the history screens: PNGs written straight into the app's files/exported folder stand
 * in for earlier exports, and the history list is opened from the toolbar menu. One test checks
 * the list order, that a tap opens the pager at that item and that share sends a chooser with a
 * file-provider Uri; the other checks the empty text.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.cartoon.profile.cn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** History: the exported PNGs from the style list's menu, the pager and share. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * The menu action is run directly on the toolbar's menu; the await's result isn't asserted, so
     * a missing screen shows up as a failed cast.
     */
    private static PrHistoryListFragment openHistory(PrMainActivity activity) throws Exception {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_history, 0);
        TestApp.await(() -> TestApp.screen(activity) instanceof PrHistoryListFragment, 2000);
        return (PrHistoryListFragment) TestApp.screen(activity);
    }

    /**
     * Writes an 8x8 PNG, the minimum the list needs, into files/exported, creating the folder on
     * first use.
     */
    private static void exportPng(PrMainActivity activity, String name) throws Exception {
        File dir = new File(activity.getFilesDir(), "exported");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void listsExportedNewestFirstOpensPagerAndShares() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        exportPng(activity, "exported_1000.png");
        exportPng(activity, "exported_2000.png");
        PrHistoryListFragment list = openHistory(activity);
        File dir = new File(activity.getFilesDir(), "exported");
        // exported_2000 comes before exported_1000 in the model's paths.
        assertEquals(Arrays.asList(new File(dir, "exported_2000.png").getPath(), new File(dir, "exported_1000.png").getPath()),
                list.viewModel.styles.getValue());
        RecyclerView grid = (RecyclerView) list.binding.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 is exported_1000.png, so the pager must open at index 1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.await(() -> TestApp.screen(activity) instanceof PrHistoryItemFragment, 2000);
        PrHistoryItemFragment detail = (PrHistoryItemFragment) TestApp.screen(activity);
        assertEquals(1, detail.binding.viewPager.getCurrentItem());

        // Share starts a chooser whose wrapped send intent carries the PNG through the file
        // provider's "exported" path.
        detail.binding.fabShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse("content://com.valtelin.client.cartoon.profile.cn.fileprovider/exported/exported_1000.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noExportsShowsEmptyText() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrHistoryListFragment list = openHistory(activity);
        assertEquals(View.VISIBLE, list.binding.textEmpty.getVisibility());
        assertTrue(((RecyclerView) list.binding.recyclerView).getVisibility() != View.VISIBLE);
    }
}

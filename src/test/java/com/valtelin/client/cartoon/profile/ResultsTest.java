/*
 * Checks the screens reached after a style request: the results grid, the single item preview, and
 * the sheets that save and share a picture. grid brings each test to a filled grid, and a click on
 * a cell then opens the item preview on that cell's page. TestMediaStore is installed before
 * launch so that the gallery row a save writes can be queried afterwards. For "Pop" a shape sheet
 * comes before the save sheet, while for "Classic" the save sheet opens at once and sits in a
 * different fragment manager. Glide is torn down after each test so the next one starts fresh.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ExportMediaSheet;

import com.bumptech.glide.Glide;
import com.valtelin.client.cartoon.profile.cn.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Results: list preview, item preview, export sheet, save and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** From the start to the results grid of a style. */
    static PrListPreviewFragment grid(PrMainActivity activity, String style) throws Exception {
        TestApp.pickStyleAndFace(activity, "profile", style);
        TestApp.playRequest(activity);
        PrListPreviewFragment list = (PrListPreviewFragment) TestApp.screen(activity);
        RecyclerView cells = list.binding.recyclerView;
        // Waits until every adapter item has a child view and the last cell's image has a
        // drawable, so the grid is fully bound before the caller inspects it.
        assertTrue(TestApp.await(() -> cells.getChildCount() == cells.getAdapter().getItemCount()
                && ((ImageView) cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.item_img)).getDrawable() != null, 5000));
        return list;
    }

    @Test
    public void gridShowsEveryResultComparesReshapesOpensOneAndAsksForARatingOnBack() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrListPreviewFragment list = grid(activity, "Pop");
        RecyclerView cells = list.binding.recyclerView;
        // "Pop" yields three results, and all three cells are laid out together.
        assertEquals(3, cells.getChildCount());
        View original = cells.getChildAt(0).findViewById(R.id.item_origin_img);
        assertEquals(View.INVISIBLE, original.getVisibility());
        // Holding the compare button shows each cell's original image and activates the button,
        // and releasing it hides the original again.
        TestApp.touch(list.binding.fabCompare, MotionEvent.ACTION_DOWN, 1, 1);
        TestApp.idle();
        assertEquals(View.VISIBLE, original.getVisibility());
        assertTrue(list.binding.fabCompare.isActivated());
        TestApp.touch(list.binding.fabCompare, MotionEvent.ACTION_UP, 1, 1);
        TestApp.idle();
        assertEquals(View.INVISIBLE, original.getVisibility());
        // a press taken over by the system ends the comparison as a release does
        TestApp.touch(list.binding.fabCompare, MotionEvent.ACTION_DOWN, 1, 1);
        TestApp.touch(list.binding.fabCompare, MotionEvent.ACTION_CANCEL, 1, 1);
        TestApp.idle();
        assertEquals(View.INVISIBLE, original.getVisibility());
        ImageView first = cells.getChildAt(0).findViewById(R.id.item_img);
        // Keeps the current bitmap so that a redraw can be recognised by a different bitmap
        // instance.
        Bitmap origin = ((BitmapDrawable) first.getDrawable()).getBitmap();
        list.binding.btnShapeSquare.performClick();
        // The square button sets the shared shape value to 2, and the item preview later reads the
        // same value to check its square button.
        assertEquals(2, activity.requestingModel.getShape().getValue());
        // the cells are drawn again in the new shape
        assertTrue(TestApp.await(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap() != origin, 5000));

        // Clicking the second cell opens the preview on page 1, the cell's own position.
        cells.getChildAt(1).findViewById(R.id.item_img).performClick();
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrItemPreviewFragment, 5000));
        PrItemPreviewFragment item = (PrItemPreviewFragment) TestApp.screen(activity);
        assertEquals(1, item.binding.viewpager.getCurrentItem());
        // the item preview keeps the shape chosen on the grid
        assertEquals(R.id.btn_shape_square, item.binding.fabShapeToggle.getCheckedButtonId());

        // back by a touch on the toolbar's arrow, once the grid has made way for the preview
        assertTrue(TestApp.await(() -> list.getView() == null, 5000));
        // The touch goes to the decor view, so it reaches whatever lies under that point. It lands
        // half the toolbar's height in from its left and top edges: a toolbar at (0, 24) with
        // height 56 is touched at (28, 52), on the arrow at its start.
        int[] at = new int[2];
        item.binding.toolbar.getLocationInWindow(at);
        int middle = item.binding.toolbar.getHeight() / 2;
        TestApp.touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, at[0] + middle, at[1] + middle);
        TestApp.touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_UP, at[0] + middle, at[1] + middle);
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrListPreviewFragment, 5000));
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        // Back on the grid shows the rating dialog, because results have been made in this launch.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Clicking row 3 on the ListView stores the never-rate flag, closes the dialog and leaves
        // the grid.
        rate.getListView().performItemClick(null, 3, 3);
        TestApp.idle();
        assertEquals(Boolean.TRUE, activity.getSharedPreferences("setting", 0).getBoolean("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", false));
        assertFalse(TestApp.screen(activity) instanceof PrListPreviewFragment);
    }

    @Test
    public void exportSheetSavesThePictureToTheGalleryAndSharesIt() throws Exception {
        TestMediaStore.install();
        PrMainActivity activity = TestApp.launch(true);
        grid(activity, "Pop").binding.recyclerView.getChildAt(2).findViewById(R.id.item_img).performClick();
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrItemPreviewFragment, 5000));
        PrItemPreviewFragment item = (PrItemPreviewFragment) TestApp.screen(activity);
        // For this style, saving first adds a shape sheet tagged "export" to the preview's child
        // fragments; icon1 is clicked and becomes activated, and then the reset button starts the
        // save.
        item.binding.fabSave.performClick();
        TestApp.idle();
        ExportSheetFragment sheet = (ExportSheetFragment) item.getChildFragmentManager().findFragmentByTag("export");
        sheet.binding.icon1.performClick();
        assertTrue(sheet.binding.icon1.isActivated());
        sheet.binding.resetButton.performClick();

        // The save sheet "list_export" is added to the preview's child fragments, and its success
        // group shows once the write has finished.
        assertTrue(TestApp.await(() -> item.getChildFragmentManager().findFragmentByTag("list_export") != null, 5000));
        ExportMediaSheet save = (ExportMediaSheet) item.getChildFragmentManager().findFragmentByTag("list_export");
        assertTrue(TestApp.await(() -> save.binding.successGroup.getVisibility() == View.VISIBLE, 10000));
        // a PNG in the app's "exported" folder, and the same picture in the gallery
        File[] exported = new File(activity.getFilesDir(), "exported").listFiles();
        // One save leaves exactly one file, and decodeFile returns null for anything that is not
        // an image.
        assertEquals(1, exported.length);
        assertNotNull(BitmapFactory.decodeFile(exported[0].getPath()));
        try (Cursor row = activity.getContentResolver().query(save.exportedUri.getValue(), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The gallery row lies under DCIM and is no longer pending, so the insert was
            // completed, and its _data path decodes as a picture.
            assertEquals("DCIM", row.getString(row.getColumnIndexOrThrow("relative_path")));
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow("is_pending")));
            assertNotNull(BitmapFactory.decodeFile(row.getString(row.getColumnIndexOrThrow("_data"))));
        }

        // Sharing wraps an ACTION_SEND of a PNG in a chooser, and its content URI must open
        // through the app's own resolver.
        save.binding.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void styleThatIsNotSymmetricSavesThePreviewAsShown() throws Exception {
        TestMediaStore.install();
        PrMainActivity activity = TestApp.launch(true);
        grid(activity, "Classic").binding.recyclerView.getChildAt(0).findViewById(R.id.item_img).performClick();
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrItemPreviewFragment, 5000));
        PrItemPreviewFragment item = (PrItemPreviewFragment) TestApp.screen(activity);
        // no editing or reshaping for such a style, and no shape sheet before saving
        assertEquals(View.GONE, item.binding.fabEdit.getVisibility());
        assertEquals(View.GONE, item.binding.fabShapeToggle.getVisibility());
        // saved once the page shows its picture
        assertTrue(TestApp.await(() -> item.binding.root.findViewWithTag("photoview_0") != null
                && ((ImageView) item.binding.root.findViewWithTag("photoview_0")).getDrawable() != null, 5000));
        // Save is tapped only after page 0's photo view, found by its "photoview_0" tag, has a
        // drawable.
        item.binding.fabSave.performClick();
        TestApp.idle();
        // No shape sheet is added here; the save sheet goes into the parent fragment manager
        // instead of the preview's own.
        assertNull(item.getChildFragmentManager().findFragmentByTag("export"));
        ExportMediaSheet save = (ExportMediaSheet) item.getParentFragmentManager().findFragmentByTag("list_export");
        assertTrue(TestApp.await(() -> save.binding.successGroup.getVisibility() == View.VISIBLE, 10000));
    }
}

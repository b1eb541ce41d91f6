/*
 * End-to-end Robolectric tests of the picture editor, driven the way a user drives it: openEditor
 * seeds the activity's requesting model with a generated photo and a styled PNG, walks from the
 * item preview's edit button into PrEditorFragment and waits for STATE_NORMAL. Each test then acts
 * through taps, drags, pinches, tab switches and list clicks. It checks the result by rendering
 * the effect holder's output to a bitmap and sampling pixels at fractions of its size, and by
 * reading the controller state and the effect models' saved state. Native graphics mode is needed
 * so that pixel reads return real colours.
 */
package com.valtelin.client.cartoon.profile;

import static com.valtelin.client.cartoon.profile.TestApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cartoon.glide.CropRequest;
import app.editor.state.CropController;
import app.media.DrawableBitmapConverter;
import app.model.BackgroundEffectModel;
import app.profile.listeners.ProfileSettingsFragment;
import app.profile.listeners.RequestingViewModel;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;

import okio.ByteString;

import ui.background.BackgroundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The editor, reached from an item preview's edit button, read in its output bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Ground colour of every generated picture; with 12 of slack per channel, it is what shows
     * wherever no effect has replaced the styled picture.
     */
    static final int GREY = Color.rgb(200, 200, 200);
    /** The disc of the styled picture and of the original photo. */
    static final int STYLED = Color.rgb(40, 120, 220);
    /**
     * Colour of the disc in the photo written to the cache file, so it shows wherever the editor
     * shows the unstyled original.
     */
    static final int PHOTO = Color.rgb(220, 160, 120);
    /**
     * Solid colour of the gallery photo picked as a background in galleryPickBecomesTheBackground.
     */
    static final int PICKED = Color.rgb(60, 180, 90);

    /** A grey 200x200 picture with a coloured disc in the middle (the "face"). */
    static Bitmap picture(int disc) {
        // Row-major pixels: index i maps to column i % 200 and row i / 200, both shifted so the
        // centre is (0, 0).
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            int dx = i % 200 - 100;
            int dy = i / 200 - 100;
            // A squared distance under 2500 means a radius of 50, so the disc covers fractions
            // 0.25 to 0.75 of each side; for example (0.2, 0.5) gives dx = -60, 3600 > 2500, so
            // grey.
            pixels[i] = dx * dx + dy * dy < 2500 ? disc : GREY;
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /**
     * Starts the app, leaves the results as the requesting screen does, opens the item preview and
     * presses edit; returns the editor once it has left STATE_LOADING.
     */
    static PrEditorFragment openEditor() throws Exception {
        // The true flag passed to launch is reused by every test in these files; the activity it
        // returns owns the requesting model seeded below.
        PrMainActivity activity = TestApp.launch(true);
        // The photo goes to a real file because the crop request takes a file Uri; PNG at quality
        // 100 keeps PHOTO exact.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture(PHOTO).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The styled picture stays in memory, handed to the model as PNG bytes inside a
        // StyleImage.
        ByteArrayOutputStream styled = new ByteArrayOutputStream();
        picture(STYLED).compress(Bitmap.CompressFormat.PNG, 100, styled);
        RequestingViewModel model = activity.requestingModel;
        // These arrays are passed as they are; the tests depend on them only through the 200x200
        // output they yield.
        model.params.setValue(new CropRequest(Uri.fromFile(photo), new double[]{0.5, 0.5, 0.5, 0.5, 0}, 0));
        model.shapes.setValue(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1});
        model.styleImages.setValue(Collections.singletonList(
                new StyleImage("style", ByteString.of(styled.toByteArray()))));
        // Index 0 picks the only style image set above, so the editor opens on the STYLED picture.
        model.savedState.set("RequestingModel.KEY_PICKED_INDEX", 0);
        Bundle args = new Bundle();
        // The preview is told to take its view models from the activity, so it sees the model
        // seeded above.
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY");
        TestApp.nav(activity).navigate(R.id.PrItemPreviewFragment, args);
        // Navigation runs on the main looper; idling lets the preview's view exist before fab_edit
        // is looked up.
        TestApp.idle();
        TestApp.screen(activity).requireView().findViewById(R.id.fab_edit).performClick();
        // Reaching the editor and leaving STATE_LOADING are awaited separately, with a longer
        // limit for the second because the images decode in the background.
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrEditorFragment, 5000));
        PrEditorFragment editor = (PrEditorFragment) TestApp.screen(activity);
        assertTrue(TestApp.await(() -> editor.controllerManager.isInState("STATE_NORMAL"), 10000));
        return editor;
    }

    /** A finger touch at (x, y) of the view, sent through the window as the screen sends it. */
    static void finger(View view, int action, float x, float y) {
        int[] at = new int[2];
        // Window coordinates of the view's top-left; adding them makes the root view receive the
        // point over this view, so touch routing and any overlays on top take part.
        view.getLocationInWindow(at);
        touch(view.getRootView(), action, at[0] + x, at[1] + y);
    }

    /** A finger tap on the middle of the view, through the window. */
    static void tap(View view) {
        // DOWN and UP at the same point with no idle between them, then one idle so the click's
        // effects have run before the caller checks.
        finger(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        finger(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        TestApp.idle();
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        finger(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Four equal MOVE steps between the ends; for example (100, 100) to (200, 150) moves
        // through (125, 112.5), (150, 125), (175, 137.5) and (200, 150).
        for (int i = 1; i <= 4; i++) {
            finger(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        // No idle afterwards: callers wait on a state or colour with their own time limit.
        finger(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * First child fragment of the editor with the given class, or null when that page isn't
     * attached; after a tab switch callers look it up again instead of keeping the old one.
     */
    static <T extends Fragment> T page(PrEditorFragment editor, Class<T> type) {
        for (Fragment f : editor.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static void clickEntry(Fragment panel, int position) {
        RecyclerView list = panel.requireView().findViewById(R.id.recycler_view);
        // Scrolling first makes the holder at that position laid out; without it
        // findViewHolderForAdapterPosition can return null and the click throws.
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    static void state(PrEditorFragment editor, String name) throws InterruptedException {
        assertTrue(name, TestApp.await(() -> editor.controllerManager.isInState(name), 5000));
    }

    static Drawable result(PrEditorFragment editor) {
        // Layer 1 of the holder; tests compare its identity before and after an edit to see that
        // the result was rebuilt.
        return editor.effectHolder.holder.layers.get(1).drawable;
    }

    /** The editor's output as save exports it: the holder drawn at its own size. */
    static Bitmap output(PrEditorFragment editor) {
        // Rendered at the output's own size, so widths and fractions here match what save writes.
        return DrawableBitmapConverter.drawToBitmap(editor.effectHolder.getOutput(), Bitmap.Config.ARGB_8888, null);
    }

    /** Waits until the output shows colour (each channel within 12) at (fx, fy) of its size. */
    static void shows(PrEditorFragment editor, float fx, float fy, int colour) throws InterruptedException {
        // One-element array so the lambda can leave the last sampled pixel for the failure
        // message.
        int[] seen = new int[1];
        if (!TestApp.await(() -> {
            Bitmap out = output(editor);
            // Fractions scale to the current output size, so one point stays comparable after a
            // crop changes the width.
            seen[0] = out.getPixel((int) (fx * out.getWidth()), (int) (fy * out.getHeight()));
            // All four bytes are compared, alpha included, so a transparent pixel never matches an
            // opaque colour; GREY 0xFFC8C8C8 against 0xFFD0C8C8 passes, red differing by 8.
            for (int shift = 0; shift < 32; shift += 8) {
                if (Math.abs((seen[0] >>> shift & 0xff) - (colour >>> shift & 0xff)) > 12) {
                    return false;
                }
            }
            return true;
        }, 5000)) {
            // Fails with the last pixel seen, both colours as 8 hex digits, once 5 seconds pass
            // without a match.
            fail(String.format("%s,%s shows %08x, not %08x", fx, fy, seen[0], colour));
        }
    }

    /** The first background preset's colour (a plain placeholder). */
    static int preset() throws Exception {
        // The same asset that the beach entry selects; the pixel at (32, 32) is the colour
        // expected where the preset shows.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("background/fe_bg_beach.jpg")) {
            return BitmapFactory.decodeStream(in).getPixel(32, 32);
        }
    }

    /** A finger stroke over the photo view between two points given as fractions of the image. */
    static void stroke(PrEditorFragment editor, float fx0, float fy0, float fx1, float fy1) {
        // Fractions are turned into image pixels of the 200-pixel picture, then through the view's
        // image matrix into view coordinates, so strokes hit the same picture spot at any zoom.
        float[] points = {fx0 * 200, fy0 * 200, fx1 * 200, fy1 * 200};
        editor.binding.prPhotoView.getImageMatrix().mapPoints(points);
        drag(editor.binding.prPhotoView, points[0], points[1], points[2], points[3]);
    }

    static AlertDialog dialog() {
        // The latest dialog Robolectric saw; back-press tests read it right after idling.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // Text of the platform message view inside the dialog, compared with string resources.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void editOpensTheEditorWithTheImage() throws Exception {
        PrEditorFragment editor = openEditor();
        assertEquals(200, output(editor).getWidth());
        shows(editor, 0.5f, 0.5f, STYLED);
        shows(editor, 0.05f, 0.05f, GREY);
        assertNotNull(editor.binding.prPhotoView.getDrawable());
        assertEquals(View.VISIBLE, editor.binding.prBtnGroup.getVisibility());
    }

    @Test
    public void presetBackgroundIsAppliedPlacedAndKept() throws Exception {
        PrEditorFragment editor = openEditor();
        // performClick without tap, then an explicit idle: the check that the state stays normal
        // must follow the click's effects.
        editor.binding.btnBgLayout.performClick(); // no picture to place yet: stays normal
        TestApp.idle();
        assertTrue(editor.controllerManager.isInState("STATE_NORMAL"));
        assertEquals(View.INVISIBLE, editor.binding.prBgControlsCanvas.root.getVisibility());
        BackgroundFragment panel = page(editor, BackgroundFragment.class);
        // Position 2 is the entry whose id is the beach asset Uri, as the next asserts check.
        clickEntry(panel, 2);
        String id = (String) editor.backgroundModel.state.get("BackgroundEffectModel.KEY_SELECTED_BG_ID");
        assertEquals("file:///android_asset/background/fe_bg_beach.jpg", id);
        // Panel selection and model state agree, so the radio tracker follows the saved background
        // id.
        assertEquals(id, panel.radioTracker.adapter.selected.key.name);
        // The preset shows where the mask stand-in finds background; the disc stays.
        shows(editor, 0.05f, 0.05f, preset());
        shows(editor, 0.5f, 0.5f, STYLED);

        // Now a background exists, so the same button enters placement.
        tap(editor.binding.btnBgLayout);
        state(editor, "STATE_EDIT_BG");
        // Shown once the picture is loaded and the photo has zoomed back.
        assertTrue(TestApp.await(() -> editor.binding.fabApply.getVisibility() == View.VISIBLE, 5000));
        tap(editor.binding.fabApply); // unchanged: the square preset stays fitted over the picture
        state(editor, "STATE_NORMAL");
        RectF kept = (RectF) editor.backgroundModel.state.get("BackgroundEffectModel.KEY_RELATIVE_RECT");
        // Sum of the four edges' distances from the unit rect stays under 0.02: the untouched
        // preset is fitted to (0, 0, 1, 1).
        assertTrue(kept.toString(), Math.abs(kept.left) + Math.abs(kept.top) + Math.abs(kept.right - 1) + Math.abs(kept.bottom - 1) < 0.02f);
        // the placing controls over the buttons go once the placed background is drawn
        assertTrue(TestApp.await(() -> editor.binding.prBgControlsCanvas.root.getVisibility() != View.VISIBLE, 5000));
        tap(editor.binding.btnBgLayout);
        state(editor, "STATE_EDIT_BG");
        assertTrue(TestApp.await(() -> editor.binding.fabApply.getVisibility() == View.VISIBLE, 5000));
        View preview = editor.binding.prBgControlsCanvas.photoView;
        // Spreading the fingers zooms the background, which widens its relative rect past 1.1 of
        // the picture.
        pinch(preview);
        // Kept by reference so the wait below can see that applying rebuilt layer 1.
        Drawable placedBefore = result(editor);
        tap(editor.binding.fabApply);
        state(editor, "STATE_NORMAL");
        RectF rect = (RectF) editor.backgroundModel.state.get("BackgroundEffectModel.KEY_RELATIVE_RECT");
        assertNotEquals(BackgroundEffectModel.DEFAULT_RELATIVE_RECT, rect);
        assertTrue(rect.width() > 1.1f);
        assertTrue(TestApp.await(() -> result(editor) != placedBefore, 5000));

        // Switching to tab 3 and back takes the background panel away and back, so it is looked up
        // again and must restore its selection from the model.
        editor.binding.prTab.getTabAt(3).select();
        TestApp.idle();
        editor.binding.prTab.getTabAt(0).select();
        TestApp.idle();
        panel = page(editor, BackgroundFragment.class);
        assertEquals(id, panel.radioTracker.adapter.selected.key.name);
    }

    @Test
    public void galleryPickBecomesTheBackground() throws Exception {
        // A 240x240 solid photo, so any sampled background pixel is PICKED whatever part the
        // background shows.
        Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PICKED);
        TestMediaStore.install().add("Camera", photo);
        PrEditorFragment editor = openEditor();
        BackgroundFragment panel = page(editor, BackgroundFragment.class);
        clickEntry(panel, 1);
        // Entry 1 opens the pick sheet rather than choosing a preset.
        assertTrue(panel.pickPhotoSheet.getDialog().isShowing());
        // The sheet asks for photo access; answering it lets the grid load the media store.
        PickerTest.grantRequestedPermissions((PrMainActivity) editor.requireActivity());
        RecyclerView grid = panel.pickPhotoSheet.getDialog().findViewById(R.id.recycler_view);
        // Waits for position 1, the first photo, to be laid out.
        assertTrue(TestApp.await(() -> grid.findViewHolderForAdapterPosition(1) != null, 10000));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0 is the camera cell
        assertTrue(TestApp.await(() -> "ID_BTN_PICKED".equals(
                editor.backgroundModel.state.get("BackgroundEffectModel.KEY_SELECTED_BG_ID")), 5000));
        assertEquals("ID_BTN_PICKED", panel.radioTracker.adapter.selected.key.name);
        // The sheet closes itself after a pick.
        assertTrue(TestApp.await(() -> !panel.pickPhotoSheet.isAdded(), 5000));
        shows(editor, 0.05f, 0.05f, PICKED); // was GREY
        shows(editor, 0.5f, 0.5f, STYLED);
    }

    /** Two fingers moving apart over the view's centre. */
    static void pinch(View view) {
        float cx = view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        touch(view, MotionEvent.ACTION_DOWN, cx - 50, view.getHeight() / 2f);
        for (int i = 0; i <= 5; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = cx - 50 - i * 20;
            at[1].x = cx + 50 + i * 20;
            at[0].y = at[1].y = view.getHeight() / 2f;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        touch(view, MotionEvent.ACTION_UP, cx, view.getHeight() / 2f);
    }

    @Test
    public void maskIsErasedByTouchAndPaged() throws Exception {
        PrEditorFragment editor = openEditor();
        clickEntry(page(editor, BackgroundFragment.class), 2); // the mask shows against a preset only
        int preset = preset();
        shows(editor, 0.5f, 0.1f, preset);
        tap(editor.binding.btnEditBgMask);
        state(editor, "STATE_EDIT_MASK");
        stroke(editor, 0.3f, 0.1f, 0.9f, 0.1f); // clear of the origin button: puts picture back (the first mode)
        tap(editor.binding.prMaskControls.eraseBg);
        stroke(editor, 0.35f, 0.5f, 0.65f, 0.5f); // cuts across the disc
        // The first stroke brought the picture back along the top row, and the second took the
        // disc out of the centre.
        shows(editor, 0.5f, 0.1f, GREY);
        shows(editor, 0.5f, 0.5f, preset);

        // Undo and redo are stepped through: one step back restores the disc, one forward removes
        // it again.
        tap(editor.binding.prMaskControls.applyButton); // previous
        shows(editor, 0.5f, 0.5f, STYLED);
        tap(editor.binding.prMaskControls.cancelButton); // next
        shows(editor, 0.5f, 0.5f, preset);
        // Reset clears both strokes, back to the mask as opened: preset on top, disc in the
        // middle.
        tap(editor.binding.prMaskControls.resetButton);
        shows(editor, 0.5f, 0.1f, preset);
        shows(editor, 0.5f, 0.5f, STYLED);
        // Redo after reset replays only the first stroke, so applying keeps the restored top and
        // an intact disc.
        tap(editor.binding.prMaskControls.cancelButton); // next: the first stroke again

        tap(editor.binding.fabApply);
        state(editor, "STATE_NORMAL");
        shows(editor, 0.5f, 0.1f, GREY);
        shows(editor, 0.5f, 0.5f, STYLED);
    }

    @Test
    public void cropAndShapeChangeTheResult() throws Exception {
        PrEditorFragment editor = openEditor();
        // dx = -60 from the centre, outside the disc radius of 50.
        shows(editor, 0.2f, 0.5f, GREY); // left of the disc
        // Crop lives on tab 1.
        editor.binding.prTab.getTabAt(1).select();
        TestApp.idle();
        tap(editor.binding.btnEditCrop);
        state(editor, "STATE_EDIT_CROP");
        View bar = editor.binding.prCropControls.toonSeek0;
        // A press at three quarters of the bar's width sets a zoom above 1.5 at once, no drag
        // needed.
        finger(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.75f, 5);
        finger(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.75f, 5);
        assertTrue(editor.binding.prPhotoView.getScale() > 1.5f);
        tap(editor.binding.prCropControls.toonSeekReset0);
        assertEquals(1f, editor.binding.prPhotoView.getScale(), 1e-3);
        // Reset brings the view back to scale 1 and the bar to 100.
        assertEquals(100f, editor.binding.prCropControls.toonSeek0.getProgressFloat(), 1e-3);
        finger(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.5f, 5);
        finger(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.5f, 5);
        tap(editor.binding.fabApply);
        state(editor, "STATE_NORMAL");
        // Zoom 2.5 keeps the middle 0.4 of each side, with the disc reaching further out.
        assertTrue(TestApp.await(() -> Math.abs(output(editor).getWidth() - 80) <= 1, 5000));
        // In the 80-pixel crop, which starts at pixel 60 of the picture, 0.2 lands at 60 + 16 =
        // 76, dx = -24, inside the disc.
        shows(editor, 0.2f, 0.5f, STYLED);
        tap(editor.binding.btnEditCrop);
        state(editor, "STATE_EDIT_CROP");
        tap(editor.binding.fabApply); // unchanged: the crop keeps its size
        state(editor, "STATE_NORMAL");
        // Applying unchanged keeps 0.4 in both crop fields checked below.
        float[] crop = (float[]) editor.cropModel.state.get(CropController.KEY_CROP_CONFIG);
        assertEquals(0.4f, crop[9], 0.01f);
        assertEquals(0.4f, crop[10], 0.01f);

        // Entry 1 of the settings list sets shape 1, whose corners are transparent.
        clickEntry(page(editor, ProfileSettingsFragment.class), 1);
        assertEquals(Integer.valueOf(1), editor.shapeModel.state.get("ShapeEffectModel.KEY_SHAPE"));
        shows(editor, 0.02f, 0.02f, Color.TRANSPARENT); // outside the oval
    }

    @Test
    public void holdingOriginShowsTheOriginal() throws Exception {
        PrEditorFragment editor = openEditor();
        View fab = editor.binding.fabOrigin;
        // While the origin button is held, the photo view shows the holder's output, which renders
        // the original photo.
        touch(fab, MotionEvent.ACTION_DOWN, 5, 5);
        assertSame(editor.effectHolder.getOutput(), editor.binding.prPhotoView.getDrawable());
        shows(editor, 0.5f, 0.5f, PHOTO);
        // Releasing brings the styled result back.
        touch(fab, MotionEvent.ACTION_UP, 5, 5);
        shows(editor, 0.5f, 0.5f, STYLED);
    }

    @Test
    public void saveExportsTheEditedImageAndBackThenLeaves() throws Exception {
        PrEditorFragment editor = openEditor();
        PrMainActivity activity = (PrMainActivity) editor.requireActivity();
        clickEntry(page(editor, BackgroundFragment.class), 2);
        shows(editor, 0.05f, 0.05f, preset());
        editor.binding.fabSave.performClick();
        TestApp.idle();
        // The save dialog is added under the tag "save" while the export runs.
        assertNotNull(editor.getChildFragmentManager().findFragmentByTag("save"));
        // timeLastExport turns positive once the export has written the image.
        assertTrue(TestApp.await(() -> editor.timeLastExport > 0, 10000));
        ContentResolver resolver = activity.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The newest media row is taken as the export: moveToLast on the query by _ID.
        try (Cursor cursor = resolver.query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            assertTrue(cursor.moveToLast());
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                // sameAs needs exact pixels; the opaque preset background and the PNG export make
                // the decode match output.
                assertTrue(output(editor).sameAs(BitmapFactory.decodeStream(in))); // opaque: lossless
            }
        }
        // The change is saved, so leaving asks nothing.
        ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag("save")).dismiss();
        TestApp.idle();
        // With the export done, back needs no confirmation.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void backLeavesAtOnceWithoutChanges() throws Exception {
        PrEditorFragment editor = openEditor();
        PrMainActivity activity = (PrMainActivity) editor.requireActivity();
        // Visits every tab from 3 down to 0; only looking, no edits.
        for (int i = 3; i >= 0; i--) {
            editor.binding.prTab.getTabAt(i).select();
            TestApp.idle();
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        // No dialog at all, and the editor is gone.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void backAsksPerState() throws Exception {
        PrEditorFragment editor = openEditor();
        PrMainActivity activity = (PrMainActivity) editor.requireActivity();
        editor.binding.btnEditBgMask.performClick();
        state(editor, "STATE_EDIT_MASK");
        // One stroke over the photo gives the mask an unapplied change.
        drag(editor.binding.prPhotoView, 100, 100, 200, 150);
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(activity.getString(R.string.ct_dialog_msg_leave_mask), message(dialog()));
        // The neutral button discards the stroke and leaves mask editing.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // discard
        state(editor, "STATE_NORMAL");
        assertEquals(0, editor.maskModel.masterStrokes.size());

        editor.binding.prTab.getTabAt(1).select();
        TestApp.idle();
        editor.binding.btnEditCrop.performClick();
        state(editor, "STATE_EDIT_CROP");
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(activity.getString(R.string.ct_dialog_msg_leave_crop), message(dialog()));
        // Negative here means stay: crop editing goes on.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // stay
        TestApp.idle();
        assertTrue(editor.controllerManager.isInState("STATE_EDIT_CROP"));
        editor.binding.fabApply.performClick();
        state(editor, "STATE_NORMAL");

        // The applied crop is now an unsaved change, so back asks before leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(activity.getString(R.string.msg_dialog_exit_editor), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // discard changes
        TestApp.idle();
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }
}

package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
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
import app.drawable.SimpleLayerDrawable;
import app.model.BackgroundEffectModel;
import app.model.MaskEditModel;
import app.profile.listeners.ProfileSettingsFragment;
import app.profile.listeners.RequestingViewModel;
import app.effect.BackgroundDrawableProvider;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import okio.ByteString;

import ui.background.BackgroundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The editor, reached from an item preview's edit button (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** A grey 200x200 picture with a coloured disc in the middle (the "face"). */
    static Bitmap picture(int disc) {
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            int dx = i % 200 - 100;
            int dy = i / 200 - 100;
            pixels[i] = dx * dx + dy * dy < 2500 ? disc : Color.rgb(200, 200, 200);
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /**
     * Starts the app, leaves the results as the requesting screen does, opens the item preview and
     * presses edit; returns the editor once it has left STATE_LOADING.
     */
    static PrEditorFragment openEditor() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture(Color.rgb(220, 160, 120)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ByteArrayOutputStream styled = new ByteArrayOutputStream();
        picture(Color.rgb(40, 120, 220)).compress(Bitmap.CompressFormat.PNG, 100, styled);
        RequestingViewModel model = activity.requestingModel;
        model.params.setValue(new CropRequest(Uri.fromFile(photo), new double[]{0.5, 0.5, 0.5, 0.5, 0}, 0));
        model.shapes.setValue(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1});
        model.styleImages.setValue(Collections.singletonList(
                new StyleImage("style", ByteString.of(styled.toByteArray()))));
        model.savedState.set("RequestingModel.KEY_PICKED_INDEX", 0);
        Bundle args = new Bundle();
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY");
        TestApp.nav(activity).navigate(R.id.PrItemPreviewFragment, args);
        TestApp.idle();
        TestApp.screen(activity).requireView().findViewById(R.id.fab_edit).performClick();
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrEditorFragment, 5000));
        PrEditorFragment editor = (PrEditorFragment) TestApp.screen(activity);
        assertTrue(TestApp.await(() -> editor.controllerManager.isInState("STATE_NORMAL"), 10000));
        return editor;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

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
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    static void state(PrEditorFragment editor, String name) throws InterruptedException {
        assertTrue(name, TestApp.await(() -> editor.controllerManager.isInState(name), 5000));
    }

    static Drawable result(PrEditorFragment editor) {
        return editor.effectHolder.holder.layers.get(1).drawable;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void editOpensTheEditorWithTheImage() throws Exception {
        PrEditorFragment editor = openEditor();
        SimpleLayerDrawable holder = editor.effectHolder.holder;
        assertEquals(2, holder.layers.size());
        assertTrue(result(editor) instanceof ShapeDrawable);
        assertEquals(200, holder.getIntrinsicWidth());
        assertNotNull(editor.binding.prPhotoView.getDrawable());
        assertEquals(View.VISIBLE, editor.binding.prBtnGroup.getVisibility());
    }

    @Test
    public void presetBackgroundIsAppliedPlacedAndKept() throws Exception {
        PrEditorFragment editor = openEditor();
        editor.binding.btnBgLayout.performClick(); // no picture to place yet: stays normal
        TestApp.idle();
        assertTrue(editor.controllerManager.isInState("STATE_NORMAL"));
        assertEquals(View.INVISIBLE, editor.binding.prBgControlsCanvas.root.getVisibility());
        BackgroundFragment panel = page(editor, BackgroundFragment.class);
        Drawable before = result(editor);
        clickEntry(panel, 2);
        String id = (String) editor.backgroundModel.savedState.get("BackgroundEffectModel.KEY_SELECTED_BG_ID");
        assertEquals("file:///android_asset/background/fe_bg_beach.jpg", id);
        assertEquals(id, panel.radioTracker.adapter.selected.key.name);
        assertTrue(TestApp.await(() -> result(editor) != before, 5000));
        BackgroundDrawableProvider bg = editor.backgroundModel.parent.get(0);
        assertTrue(((DrawableWrapper) bg.drawable).getDrawable() instanceof BitmapDrawable);

        editor.binding.btnBgLayout.performClick();
        state(editor, "STATE_EDIT_BG");
        // Shown once the picture is loaded and the photo has zoomed back.
        assertTrue(TestApp.await(() -> editor.binding.fabApply.getVisibility() == View.VISIBLE, 5000));
        View preview = editor.binding.prBgControlsCanvas.photoView;
        pinch(preview);
        Drawable placedBefore = result(editor);
        editor.binding.fabApply.performClick();
        state(editor, "STATE_NORMAL");
        RectF rect = (RectF) editor.backgroundModel.savedState.get("BackgroundEffectModel.KEY_RELATIVE_RECT");
        assertNotEquals(BackgroundEffectModel.DEFAULT_RELATIVE_RECT, rect);
        assertTrue(rect.width() > 1.1f);
        assertTrue(TestApp.await(() -> result(editor) != placedBefore, 5000));

        editor.binding.prTab.getTabAt(3).select();
        TestApp.idle();
        editor.binding.prTab.getTabAt(0).select();
        TestApp.idle();
        panel = page(editor, BackgroundFragment.class);
        assertEquals(id, panel.radioTracker.adapter.selected.key.name);
    }

    /** Two fingers moving apart over the view's centre. */
    static void pinch(View view) {
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, cx - 50, cy, 0));
        for (int i = 0; i <= 5; i++) {
            float d = 50 + i * 20;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = cx - d;
            a.y = cy;
            b.x = cx + d;
            b.y = cy;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, 2, props,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        touch(view, MotionEvent.ACTION_UP, cx, cy);
    }

    @Test
    public void maskIsErasedByTouchAndPaged() throws Exception {
        PrEditorFragment editor = openEditor();
        editor.binding.btnEditBgMask.performClick();
        state(editor, "STATE_EDIT_MASK");
        View photo = editor.binding.prPhotoView;
        Drawable before = result(editor);
        drag(photo, 100, 100, 200, 150); // erases the foreground, the mode it starts in
        editor.binding.prMaskControls.eraseBg.performClick();
        drag(photo, 120, 220, 160, 260);
        MaskEditModel mask = editor.maskModel;
        assertEquals(2, mask.currentStrokes.size());
        assertFalse(mask.currentStrokes.get(0).eraseBackground);
        assertTrue(mask.currentStrokes.get(1).eraseBackground);
        assertEquals(1, mask.paging.getValue().index);
        assertTrue(TestApp.await(() -> result(editor) != before, 5000));

        editor.binding.prMaskControls.applyButton.performClick(); // previous
        assertEquals(0, mask.paging.getValue().index);
        editor.binding.prMaskControls.cancelButton.performClick(); // next
        assertEquals(1, mask.paging.getValue().index);
        editor.binding.prMaskControls.resetButton.performClick();
        assertEquals(-1, mask.paging.getValue().index);
        assertEquals(2, mask.paging.getValue().count);

        editor.binding.fabApply.performClick();
        state(editor, "STATE_NORMAL");
        assertEquals(2, mask.masterStrokes.size());
        assertSame(mask.masterStrokes, mask.currentStrokes);
    }

    @Test
    public void cropAndShapeChangeTheResult() throws Exception {
        PrEditorFragment editor = openEditor();
        editor.binding.prTab.getTabAt(1).select();
        TestApp.idle();
        assertEquals(View.VISIBLE, editor.binding.btnEditCrop.getVisibility());
        editor.binding.btnEditCrop.performClick();
        state(editor, "STATE_EDIT_CROP");
        View bar = editor.binding.prCropControls.toonSeek0;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.75f, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.75f, 5);
        assertTrue(editor.binding.prPhotoView.getScale() > 1.5f);
        editor.binding.prCropControls.toonSeekReset0.performClick();
        assertEquals(1f, editor.binding.prPhotoView.getScale(), 1e-3);
        assertEquals(100f, editor.binding.prCropControls.toonSeek0.getProgressFloat(), 1e-3);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.75f, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.75f, 5);
        editor.binding.fabApply.performClick();
        state(editor, "STATE_NORMAL");
        float[] crop = (float[]) editor.cropModel.savedState.get("CropEffectModel.KEY_CROP_CONFIG");
        assertTrue(Arrays.toString(crop), crop[9] < 0.7f && crop[10] < 0.7f);
        assertTrue(TestApp.await(() -> result(editor).getIntrinsicWidth() < 140, 5000));

        Fragment shapes = page(editor, ProfileSettingsFragment.class);
        clickEntry(shapes, 1);
        assertEquals(Integer.valueOf(1), editor.shapeModel.savedState.get("ShapeEffectModel.KEY_SHAPE"));
        assertTrue(TestApp.await(() -> ((ShapeDrawable) result(editor)).getShape() instanceof OvalShape, 5000));
    }

    @Test
    public void holdingOriginShowsTheOriginal() throws Exception {
        PrEditorFragment editor = openEditor();
        View fab = editor.binding.fabOrigin;
        touch(fab, MotionEvent.ACTION_DOWN, 5, 5);
        assertSame(editor.effectHolder.holder, editor.binding.prPhotoView.getDrawable());
        assertFalse(editor.effectHolder.holder.layers.get(1).visible);
        assertTrue(editor.effectHolder.holder.layers.get(0).visible);
        touch(fab, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(editor.effectHolder.holder.layers.get(1).visible);
    }

    @Test
    public void saveExportsTheEditedImageAndBackThenLeaves() throws Exception {
        PrEditorFragment editor = openEditor();
        PrMainActivity activity = (PrMainActivity) editor.requireActivity();
        editor.binding.prTab.getTabAt(1).select();
        TestApp.idle();
        clickEntry(page(editor, ProfileSettingsFragment.class), 1);
        editor.binding.fabSave.performClick();
        TestApp.idle();
        assertNotNull(editor.getChildFragmentManager().findFragmentByTag("save"));
        assertTrue(TestApp.await(() -> editor.timeLastExport > 0, 10000));
        try (Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(cursor.getCount() > 0);
        }
        // The change is saved, so leaving asks nothing.
        ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag("save")).dismiss();
        TestApp.idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void backLeavesAtOnceWithoutChanges() throws Exception {
        PrEditorFragment editor = openEditor();
        PrMainActivity activity = (PrMainActivity) editor.requireActivity();
        for (int i = 3; i >= 0; i--) {
            editor.binding.prTab.getTabAt(i).select();
            TestApp.idle();
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void backAsksPerState() throws Exception {
        PrEditorFragment editor = openEditor();
        PrMainActivity activity = (PrMainActivity) editor.requireActivity();
        editor.binding.btnEditBgMask.performClick();
        state(editor, "STATE_EDIT_MASK");
        drag(editor.binding.prPhotoView, 100, 100, 200, 150);
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(activity.getString(R.string.ct_dialog_msg_leave_mask), message(dialog()));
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
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // stay
        TestApp.idle();
        assertTrue(editor.controllerManager.isInState("STATE_EDIT_CROP"));
        editor.binding.fabApply.performClick();
        state(editor, "STATE_NORMAL");

        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        assertEquals(activity.getString(R.string.msg_dialog_exit_editor), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // discard changes
        TestApp.idle();
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }
}

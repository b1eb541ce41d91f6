package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.PickFaceFragment2;
import com.valtelin.client.component.fragment.PickPhotoFragment;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import picker.ui.AlbumSelectSheet;

/** The photo picker: grid, albums, face-only gallery, face detection and face choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    TestMediaStore store;
    Uri tripFace;
    Uri cameraFace;

    /** A photo with the given number of faces: dark blocks on a light ground. */
    static Bitmap photo(int faces) {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFDDDDDD);
        Paint paint = new Paint();
        paint.setColor(0xFF884422);
        for (int i = 0; i < faces; i++) {
            new Canvas(bitmap).drawRect(10 + i * 120, 60, 110 + i * 120, 180, paint);
        }
        return bitmap;
    }

    @Before
    public void photos() throws Exception {
        store = TestMediaStore.install();
        cameraFace = store.add("Camera", photo(1));
        store.add("Camera", photo(2));
        store.add("Trips", photo(0));
        tripFace = store.add("Trips", photo(1));
    }

    /** From the start, a style tap opens the picker. */
    static FirstFragment openPicker(PrMainActivity activity) throws Exception {
        ThemeListTest.firstPage(ThemeListTest.openList(activity)).getChildAt(0).performClick();
        TestApp.idle();
        return (FirstFragment) TestApp.screen(activity);
    }

    static RecyclerView grid(FirstFragment picker) {
        return picker.getView().findViewById(R.id.recycler_view);
    }

    /** The grid cell at a position: camera 0, demo photos 1-4, then the photos with faces, newest first. */
    static View cell(FirstFragment picker, int position) {
        RecyclerView.ViewHolder holder = grid(picker).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The picker's current page (gallery, camera or face choice). */
    static Fragment page(FirstFragment picker) {
        NavHostFragment pages = (NavHostFragment) picker.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return pages.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Answers the app's last permission request as the system's dialog does: all granted. */
    static void grantRequestedPermissions(PrMainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        TestApp.idle();
    }

    @Test
    public void gridAsksForPhotosThenListsCameraDemosAndPhotosWithFaces() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = openPicker(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        assertNull(grid(picker).getAdapter());

        grantRequestedPermissions(activity);

        // camera cell, 4 demo photos, and the 3 of 4 MediaStore photos in which a face is found
        assertTrue(TestApp.await(() -> grid(picker).getAdapter().getItemCount() == 8, 10000));
        assertEquals("Demo", ((TextView) grid(picker).getChildAt(1).findViewById(R.id.cf_item_duration)).getText().toString());
        ImageView thumbnail = cell(picker, 5).findViewById(R.id.cf_item_image);
        assertTrue(TestApp.await(() -> shows(thumbnail, 0xDDDDDD), 5000));
        // the header shows the chosen style's picture and name
        assertEquals("CLASSIC", picker.binding.toolbar.getTitle().toString());
        assertFalse(picker.binding.collapseLayout.isTitleEnabled());
        assertTrue(TestApp.await(() -> shows(picker.binding.imgSplash, 0x3F6FD8), 5000));
    }

    /** Whether the view shows a loaded picture whose centre has about this colour. */
    static boolean shows(ImageView view, int rgb) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(rgb)) + Math.abs(Color.green(pixel) - Color.green(rgb))
                + Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 24;
    }

    static FirstFragment openGrid(PrMainActivity activity) throws Exception {
        FirstFragment picker = openPicker(activity);
        grantRequestedPermissions(activity);
        assertTrue(TestApp.await(() -> grid(picker).getAdapter().getItemCount() == 8 && cell(picker, 7) != null, 10000));
        return picker;
    }

    @Test
    public void albumChoiceNarrowsTheGrid() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = openGrid(activity);
        FaceCursor all = (FaceCursor) ((PickPhotoFragment.GridAdapter) grid(picker).getAdapter()).cursor;

        picker.binding.fabAlbum.performClick();
        TestApp.idle();
        AlbumSelectSheet sheet = (AlbumSelectSheet) picker.getChildFragmentManager().findFragmentByTag("ALBUM");
        RecyclerView albums = sheet.getDialog().findViewById(R.id.recycler_view);
        assertTrue(TestApp.await(() -> albums.getAdapter() != null && albums.getChildCount() == 3, 5000));
        assertEquals("All photos (4)", ((TextView) albums.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Trips (2)", ((TextView) albums.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Camera (2)", ((TextView) albums.getChildAt(2).findViewById(R.id.title)).getText().toString());
        albums.getChildAt(2).findViewById(R.id.image).performClick();
        TestApp.idle();

        assertEquals("Camera", picker.binding.fabAlbum.getText().toString());
        assertTrue(TestApp.await(() -> grid(picker).getAdapter().getItemCount() == 7, 10000));
        // the whole gallery's face search ends with its thread
        assertTrue(TestApp.await(() -> !all.handlerThread.isAlive(), 5000));
    }

    @Test
    public void onePhotoOneFaceGoesOnToRequesting() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = openGrid(activity);

        cell(picker, 5).performClick();

        assertTrue(TestApp.await(() -> TestApp.nav(activity).getCurrentDestination().getId() == R.id.SecondFragment, 10000));
        assertEquals(tripFace, activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI"));
        double[] face = activity.requestingModel.savedState.get("RequestingModel.KEY_FACE");
        assertEquals(60 / 240.0, face[0], 0.05);

        // back, "Don't wait": the picker shows and stays, and takes a new pick
        activity.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestApp.await(() -> TestApp.screen(activity) == picker && cell(picker, 7) != null, 5000));
        TestApp.await(() -> false, 1000);
        assertEquals(R.id.FirstFragment, TestApp.nav(activity).getCurrentDestination().getId());
        cell(picker, 7).performClick();
        assertTrue(TestApp.await(() -> TestApp.nav(activity).getCurrentDestination().getId() == R.id.SecondFragment, 10000));
        assertEquals(cameraFace, activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI"));
        // the shared photo has landed before the test ends
        assertTrue(TestApp.await(() -> ((RequestingFragment2) TestApp.screen(activity)).binding.bg.getAlpha() == 1f, 5000));
    }

    @Test
    public void severalFacesAskWhichOne() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = openGrid(activity);

        cell(picker, 6).performClick();
        assertTrue(TestApp.await(() -> page(picker) instanceof PickFaceFragment2, 10000));
        PickFaceFragment2 choice = (PickFaceFragment2) page(picker);
        // one button per face (its landmarks are marked beside it), left face first
        List<View> buttons = new ArrayList<>();
        assertTrue(TestApp.await(() -> choice.binding.buttonLayer.getChildCount() > 0, 5000));
        for (int i = 0; i < choice.binding.buttonLayer.getChildCount(); i++) {
            if (choice.binding.buttonLayer.getChildAt(i).hasOnClickListeners()) {
                buttons.add(choice.binding.buttonLayer.getChildAt(i));
            }
        }
        assertEquals(2, buttons.size());
        buttons.get(1).performClick();

        assertTrue(TestApp.await(() -> TestApp.nav(activity).getCurrentDestination().getId() == R.id.SecondFragment, 10000));
        double[] face = activity.requestingModel.savedState.get("RequestingModel.KEY_FACE");
        assertEquals(180 / 240.0, face[0], 0.05);
    }

    @Test
    public void facesFoundOnceAreReadBackAndAPhotoWithoutFaceIsRefused() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        openGrid(activity);
        // The photo loses its face; the face-only gallery still lists it from its database.
        try (OutputStream out = activity.getContentResolver().openOutputStream(tripFace)) {
            photo(0).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        FirstFragment picker = openPicker(activity);
        assertTrue(TestApp.await(() -> grid(picker).getAdapter().getItemCount() == 8 && cell(picker, 5) != null, 10000));

        cell(picker, 5).performClick();

        assertTrue(TestApp.await(() -> picker.getView().findViewById(com.google.android.material.R.id.snackbar_text) != null, 10000));
        assertEquals(activity.getString(R.string.toast_no_face_found), ((TextView) picker.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(R.id.FirstFragment, TestApp.nav(activity).getCurrentDestination().getId());

        // the gallery takes the next pick
        assertEquals(R.id.PickMediaFragment, picker.getNavController().getCurrentDestination().getId());
        cell(picker, 6).performClick();
        assertTrue(TestApp.await(() -> page(picker) instanceof PickFaceFragment2, 10000));
    }
}

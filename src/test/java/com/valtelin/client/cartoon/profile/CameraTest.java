package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.camera.view.PreviewView;

import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.valtelin.client.component.fragment.CFPickMediaFragment2;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The picker's camera page: permission, preview, flip, focus, back, shutter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    /** The picker's camera cell opens the camera page; its permissions asked and granted, the preview runs. */
    static CFCameraFragment2 openCamera(PrMainActivity activity, FirstFragment picker) throws Exception {
        // Cell 0 is the camera cell; it is awaited because the gallery fills after the picker
        // opens.
        assertTrue(TestApp.await(() -> PickerTest.cell(picker, 0) != null, 10000));
        PickerTest.cell(picker, 0).performClick();
        assertTrue(TestApp.await(() -> PickerTest.page(picker) instanceof CFCameraFragment2, 5000));
        // The exact array, in order, of the last request, so an extra or missing permission fails
        // here.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        PickerTest.grantRequestedPermissions(activity);
        CFCameraFragment2 camera = (CFCameraFragment2) PickerTest.page(picker);
        assertTrue(TestApp.await(() -> camera.binding.previewView.getPreviewStreamState().getValue()
                == PreviewView.StreamState.STREAMING, 5000));
        return camera;
    }

    /** The red of the preview's top right corner: full on the back lens, none on the front one. */
    static int topRightRed(CFCameraFragment2 camera) {
        // A fresh bitmap on each call, so an await on this value follows the lens switch.
        Bitmap frame = camera.binding.previewView.getBitmap();
        return Color.red(frame.getPixel(frame.getWidth() - 1, 0));
    }

    @Test
    public void cameraCellPreviewsFlipsFocusesAndBackKeepsTheLastFrame() throws Exception {
        TestMediaStore.install();
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = PickerTest.openPicker(activity);
        PickerTest.grantRequestedPermissions(activity);
        CFCameraFragment2 camera = openCamera(activity, picker);
        // 0 means the front lens is live when the page opens.
        assertEquals(0, topRightRed(camera));

        // backButton's click switches lenses: the corner red turns 255 and cameraFacing then holds
        // 1.
        camera.binding.backButton.performClick();
        assertTrue(TestApp.await(() -> topRightRed(camera) == 255, 2000));
        assertEquals(Integer.valueOf(1), camera.cameraFacing.getValue());

        // A down and an up at the same point make a tap at (100, 100) on the preview.
        TestApp.touch(camera.binding.previewView, MotionEvent.ACTION_DOWN, 100, 100);
        TestApp.touch(camera.binding.previewView, MotionEvent.ACTION_UP, 100, 100);
        // The condition never holds, so this waits the whole 3.5 s and lets the work started by
        // the tap finish before leaving.
        TestApp.await(() -> false, 3500);

        // System back from the camera page returns to the gallery page, and the model still holds
        // the last preview frame.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(TestApp.await(() -> PickerTest.page(picker) instanceof CFPickMediaFragment2, 5000));
        assertNotNull(picker.model.previewBitmap.getValue());
    }

    @Test
    public void shutterSavesAJpegToTheMediaStoreAndGoesOnAsAPick() throws Exception {
        TestMediaStore.install();
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = PickerTest.openPicker(activity);
        PickerTest.grantRequestedPermissions(activity);
        CFCameraFragment2 camera = openCamera(activity, picker);
        // the volume is up, so the shutter sound plays as well
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);

        camera.binding.shutterButton.performClick();

        // Success is seen as navigation to SecondFragment, the screen that carries on with the
        // picked photo.
        assertTrue(TestApp.await(() -> TestApp.nav(activity).getCurrentDestination().getId() == R.id.SecondFragment, 10000));
        // The photo's content URI is read from the requesting model's saved state.
        Uri photo = activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI");
        // The row for the URI must exist, with the JPEG type and a relative path of Pictures/
        // followed by the app_name string.
        try (Cursor row = activity.getContentResolver().query(photo, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/jpeg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
            assertEquals("Pictures/" + activity.getString(R.string.app_name),
                    row.getString(row.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)));
        }
        try (InputStream in = activity.getContentResolver().openInputStream(photo)) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Only the bounds are decoded, so outMimeType and outHeight are filled without
            // allocating the pixels.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, size);
            assertEquals("image/jpeg", size.outMimeType);
            assertEquals(640, size.outHeight);
        }
    }

    @Test
    public void galleryButtonGoesBackToTheGallery() throws Exception {
        TestMediaStore.install();
        PrMainActivity activity = TestApp.launch(true);
        FirstFragment picker = PickerTest.openPicker(activity);
        PickerTest.grantRequestedPermissions(activity);
        CFCameraFragment2 camera = openCamera(activity, picker);

        // The gallery button leaves the camera page for the gallery page, as back does.
        camera.binding.galleryButton.performClick();

        assertTrue(TestApp.await(() -> PickerTest.page(picker) instanceof CFPickMediaFragment2, 5000));
    }
}

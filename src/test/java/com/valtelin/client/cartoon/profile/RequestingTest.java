/*
 * Follows the request flow from picking a style and a face to the results, against a local style
 * server. Depending on the style, the pick opens either the requesting screen or the crop screen
 * first, and the crop screen swaps the stored photo URI for a cropped copy before the request.
 * TestApp.playRequest finishes the request and moves on, to the grid when several images come back
 * and to the item preview when there is one. The last test points the client at a closed port to
 * check the error and retry path.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.net.StyleItemBuilder;
import app.server.StyleServer;

import com.bumptech.glide.Glide;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Crop screen, requesting screen and the style server request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestingTest {

    /**
     * Glide.tearDown clears Glide's process-wide instance, so the next test builds a fresh one for
     * its own application.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Reduces results to their names so that a single list equality checks both which sub-styles
     * came back and their order.
     */
    private static List<String> names(List<StyleImage> images) {
        List<String> names = new ArrayList<>();
        for (StyleImage image : images) {
            names.add(image.name);
        }
        return names;
    }

    @Test
    public void requestsEachSubStyleShowsProgressAndHandsTheResultsToTheGrid() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        TestApp.pickStyleAndFace(activity, "profile", "Pop");
        // For this style the pick lands on the requesting screen, which the cast on the next line
        // relies on.
        assertEquals(R.id.SecondFragment, TestApp.nav(activity).getCurrentDestination().getId());
        RequestingFragment2 requesting = (RequestingFragment2) TestApp.screen(activity);
        // the shared photo lands and the screen fades in
        assertTrue(TestApp.await(() -> requesting.binding.bg.getAlpha() == 1f, 5000));
        // back while it works asks to wait; waiting stays
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back pressed while the request runs shows a dialog instead of leaving, and its positive
        // button keeps the screen, so the request goes on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ready flag is set once all sub-styles are made, at which point the progress text
        // reads exactly 100.0%.
        assertTrue(TestApp.await(() -> requesting.ready, 20000));
        assertEquals("100.0%", requesting.binding.textProgress.getText().toString());

        TestApp.playRequest(activity);
        assertEquals(R.id.PrListPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // one image per sub-style, in the style's order, each made by the server from the face
        assertEquals(List.of("Poster", "Negative", "Sunny"), names(activity.requestingModel.styleImages.getValue()));
    }

    @Test
    public void typeTwoStyleGoesThroughTheCropScreen() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        TestApp.pickStyleAndFace(activity, "pictorial", "Negative");
        assertEquals(R.id.PrCropFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // Keeps the photo URI from before the crop so it can be compared with the one stored
        // afterwards.
        Uri photo = (Uri) activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI");
        PrCropFragment crop = (PrCropFragment) TestApp.screen(activity);
        // the photo shows, and the crop frame is up once it has landed
        assertTrue(TestApp.await(() -> crop.presenter.isInState("STATE_EDIT_CROP"), 5000));
        assertNotNull(crop.binding.photoView.getDrawable());

        // The crop screen's back button moves on to the requesting screen, as the wait below
        // shows.
        crop.binding.backButton.performClick();
        assertTrue(TestApp.await(() -> TestApp.nav(activity).getCurrentDestination().getId() == R.id.SecondFragment, 5000));
        // the request is made from the cropped copy of the photo
        Uri cropped = (Uri) activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI");
        assertNotEquals(photo, cropped);
        assertTrue(cropped.getPath().contains("cropcache"));
        TestApp.playRequest(activity);
        // a single image goes straight to the item preview
        assertEquals(R.id.PrItemPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void serverDownShowsTheErrorAndRetrySucceedsOnceItIsUp() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port; closing the socket leaves nothing
        // listening there, so requests to it are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        PrMainActivity activity = TestApp.launch(true);
        // Set after launch but before the style is picked, so this test's request goes to the
        // closed port.
        System.setProperty(StyleItemBuilder.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        TestApp.pickStyleAndFace(activity, "profile", "Classic");
        RequestingFragment2 requesting = (RequestingFragment2) TestApp.screen(activity);
        assertTrue(TestApp.await(() -> requesting.binding.btnRetry.getVisibility() == View.VISIBLE, 20000));
        assertNotNull(requesting.error);
        // The screen shows the exception's own message as its description text.
        assertEquals(requesting.error.getMessage(), requesting.binding.textDesc.getText().toString());

        // The server starts on the same port only after the failure, so the retry reaches it
        // without any change to the base URL.
        StyleServer server = StyleServer.start(port);
        try {
            requesting.binding.btnRetry.performClick();
            // Retry hides its button right away, before the new request has finished.
            assertEquals(View.GONE, requesting.binding.btnRetry.getVisibility());
            TestApp.playRequest(activity);
            assertEquals(R.id.PrListPreviewFragment, TestApp.nav(activity).getCurrentDestination().getId());
            assertEquals(List.of("Pencil", "Old photo"), names(activity.requestingModel.styleImages.getValue()));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}

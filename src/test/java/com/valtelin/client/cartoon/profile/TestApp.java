package com.valtelin.client.cartoon.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.net.StyleItemBuilder;
import app.server.PlayStoreStandIn;
import app.server.StyleServer;
import billing.PlayBillingService;

import com.valtelin.client.cartoon.profile.cn.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a user would, against the local stand-ins, and waits for it to settle. */
public final class TestApp {
    public static StyleServer server;
    public static PlayBillingService playStore;

    private TestApp() {
    }

    /** Starts the style server and the Play Store stand-in, then the app; consent given or not. */
    public static PrMainActivity launch(boolean consentGiven) throws Exception {
        if (server == null) {
            server = StyleServer.start(0);
        }
        System.setProperty(StyleItemBuilder.BASE_URL_PROPERTY, server.baseUrl());
        playStore = new PlayBillingService();
        PlayStoreStandIn.install(RuntimeEnvironment.getApplication(), playStore);
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrPreferenceModel.KEY_POLICY_AGREE", consentGiven).commit();
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static NavController nav(PrMainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home);
        return host.getNavController();
    }

    /** The fragment of the current destination. */
    public static Fragment screen(PrMainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The picked face of facePhoto(): centre x, centre y, width, height, angle, five landmarks (fractions). */
    public static final double[] FACE = {0.5, 0.45, 0.45, 0.45, 0, 0.4, 0.4, 0.6, 0.4, 0.5, 0.5, 0.42, 0.6, 0.58, 0.6};

    /** A 400x400 photo: a skin-coloured disc (the face) on white, as a file Uri. */
    public static android.net.Uri facePhoto() throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(android.graphics.Color.rgb(200, 150, 120));
        canvas.drawCircle(200, 180, 90, paint);
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /**
     * On the style list opens the category's tab and taps the style of that name; on the picker
     * hands on facePhoto() the way a tapped face does (its view as the shared element, the face
     * rows, the photo, then picked).
     */
    public static void pickStyleAndFace(PrMainActivity activity, String category, String style) throws Exception {
        java.util.function.Supplier<android.view.View> tab = () -> findText(screen(activity).requireView(), category);
        await(() -> tab.get() != null, 5000);
        ((android.view.View) tab.get().getParent()).performClick();
        java.util.function.Supplier<android.view.View> card = () -> findText(screen(activity).requireView(), style);
        await(() -> card.get() != null, 5000);
        ((android.view.View) card.get().getParent().getParent()).performClick();
        await(() -> nav(activity).getCurrentDestination().getId() == R.id.FirstFragment, 5000);
        android.view.View faceView = screen(activity).requireView().findViewById(R.id.img_splash);
        faceView.setTransitionName("PickFaceFragment2.TRANSITION_NAME");
        activity.pickPhotoModel.selectedViews.setValue(java.util.Collections.singletonList(
                new android.util.Pair<>(faceView, faceView.getTransitionName())));
        activity.pickPhotoModel.savedState.set("PickPhotoModel.KEY_FACES", new double[][] {FACE});
        activity.pickPhotoModel.savedState.set("PickPhotoModel.KEY_FACE", FACE);
        activity.pickPhotoModel.savedState.set("PickPhotoModel.KEY_URI_IMAGE", facePhoto());
        activity.pickPhotoModel.picked.setValue(true);
        idle();
    }

    /**
     * Waits for the requesting screen's results, then plays its scan line's repeats (Robolectric
     * plays an INFINITE animator once) until it hands the results on.
     */
    public static void playRequest(PrMainActivity activity) throws Exception {
        RequestingFragment2 requesting = (RequestingFragment2) screen(activity);
        await(() -> requesting.ready, 20000);
        for (int i = 0; i < 40 && screen(activity) == requesting; i++) {
            requesting.animator.setCurrentFraction(i % 2 == 0 ? 0f : 1f);
            for (android.animation.Animator.AnimatorListener listener : requesting.animator.getListeners()) {
                listener.onAnimationRepeat(requesting.animator);
            }
            await(() -> false, 100);
        }
    }

    /** One touch event of the action at (x, y) of the view. */
    public static void touch(android.view.View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the navigation button of the toolbar (R.id.toolbar) under root. */
    public static void navigationButton(android.view.View root) {
        android.view.ViewGroup toolbar = root.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** The first view under root whose text is that text. */
    public static android.view.View findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.valtelin.client.cartoon.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.net.StyleItemBuilder;
import app.server.PlayStoreStandIn;
import app.server.StyleServer;
import billing.PlayBillingService;

import com.valtelin.client.cartoon.profile.cn.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric: launches PrMainActivity, prints the destination it
 * reached and saves a screenshot (the activity, with a showing dialog drawn on top) to
 * target/screenshots/start.png. Robolectric only runs under a JUnit runner, so main() hands this
 * class to JUnitCore. Not a test (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppMain.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The style server and the Play Store are local stand-ins (stubs/).
        StyleServer server = StyleServer.start(0);
        System.setProperty(StyleItemBuilder.BASE_URL_PROPERTY, server.baseUrl());
        PlayStoreStandIn.install(RuntimeEnvironment.getApplication(), new PlayBillingService());
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home);
        System.out.println("destination: " + host.getNavController().getCurrentDestination().getLabel());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: showing");
            View decor = dialog.getWindow().getDecorView();
            int width = root.getWidth() * 9 / 10;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        server.stop();
    }
}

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
}

/*
 * Drives the settings screen of the launched app under Robolectric and checks what each setting
 * does. openSettings reaches the preference list through the toolbar icon, and tap then finds a
 * row by its title and clicks it, so each settings test calls them in that order. The rating test
 * instead makes results and presses Back, then launches again to see whether the stored choice
 * stops the next dialog. Dialogs and started activities are read back from Robolectric's shadows
 * after each step.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.activity.CFBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Preferences: the settings icon of the style list, night mode, store link, feedback, pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferencesTest {

    /**
     * Waits for the settings fragment to become the current screen and idles so its child
     * preference fragment is committed, then returns that child by its "preference_content" tag.
     */
    private static PrPreferenceFragment.ThemePreferenceFragment openSettings(PrMainActivity activity) throws Exception {
        // The toolbar's navigation icon is the settings icon.
        TestApp.navigationButton(activity.getWindow().getDecorView());
        TestApp.await(() -> TestApp.screen(activity) instanceof PrPreferenceFragment, 2000);
        PrPreferenceFragment settings = (PrPreferenceFragment) TestApp.screen(activity);
        TestApp.idle();
        return (PrPreferenceFragment.ThemePreferenceFragment) settings.getChildFragmentManager().findFragmentByTag("preference_content");
    }

    /** Taps the list row of the preference whose title is the given string. */
    private static void tap(PrPreferenceFragment.ThemePreferenceFragment fragment, int titleRes) {
        RecyclerView list = fragment.getListView();
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) list.getAdapter();
        // Walks the adapter from position 0 until a title matches; the loop has no end check, so
        // the title must be one of the list's rows.
        int position = 0;
        while (!fragment.getString(titleRes).contentEquals(adapter.getItem(position).getTitle())) {
            position++;
        }
        // Scrolling and idling first lays the row out, so the view holder lookup finds it even for
        // rows below the visible part of the list.
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the click lets the dialog or activity start the row triggers be recorded
        // before the caller reads it.
        TestApp.idle();
    }

    /** Makes the "Classic" style of a face and leaves its results grid with Back. */
    private static void makeResultsAndGoBack(PrMainActivity activity) throws Exception {
        // Picks a face for "Classic", waits for the requesting screen, lets the request finish on
        // the results grid and presses Back there, which is where the rate dialog appears.
        TestApp.pickStyleAndFace(activity, "profile", "Classic");
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof RequestingFragment2, 5000));
        TestApp.playRequest(activity);
        assertTrue(TestApp.screen(activity) instanceof PrListPreviewFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
    }

    /**
     * Three launches share the stored preferences: row 0 only closes the dialog, row 3 stores the
     * never-rate flag, and the third launch must then show no dialog.
     */
    @Test
    public void rateDialogAsksUntilNeverIsChosen() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        makeResultsAndGoBack(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        TestApp.idle();
        assertTrue(TestApp.screen(activity) instanceof FirstFragment);

        activity = TestApp.launch(true);
        makeResultsAndGoBack(activity);
        // A new dialog instance shows that answering with row 0 did not stop the dialog on the
        // next launch.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(3);
        TestApp.idle();
        assertEquals(true, activity.getSharedPreferences("setting", android.content.Context.MODE_PRIVATE)
                .getBoolean("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", false));

        activity = TestApp.launch(true);
        makeResultsAndGoBack(activity);
        // The latest dialog is still the one answered on the second launch, so none was shown this
        // time and Back went straight to the first screen.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertTrue(TestApp.screen(activity) instanceof FirstFragment);
    }

    @Test
    public void nightModeChoiceIsAppliedAndKept() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrPreferenceFragment.ThemePreferenceFragment settings = openSettings(activity);
        tap(settings, R.string.title_night_mode);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 2 leads to local night mode 1, AppCompatDelegate's MODE_NIGHT_NO, which matches the
        // force-light summary checked after the relaunch.
        shadowOf(dialog.getListView()).performItemClick(2);
        TestApp.idle();
        assertEquals(1, activity.getDelegate().getLocalNightMode());

        // A new launch must read the choice back from storage, so it is kept and not only applied
        // to the running activity.
        PrMainActivity restarted = TestApp.launch(true);
        assertEquals(1, restarted.getDelegate().getLocalNightMode());
        settings = openSettings(restarted);
        // the screen has the theme's background, so the titles read on it
        assertTrue(settings.getParentFragment().requireView().getBackground() instanceof ColorDrawable);
        assertEquals(restarted.getString(R.string.item_mode_force_light),
                settings.findPreference(restarted.getString(R.string.key_night_mode)).getSummary());
    }

    @Test
    public void rateOpensStorePageAndFeedbackLinksComeFromSettings() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrPreferenceFragment.ThemePreferenceFragment settings = openSettings(activity);
        // getNextStartedActivity takes started intents from a queue in order, so each intent is
        // read right after its own tap.
        tap(settings, R.string.title_feedback_qq);
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        tap(settings, R.string.title_rate_us);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), market.getData());
    }

    @Test
    public void rateWithoutStoreAppLogsTheFailure() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrPreferenceFragment.ThemePreferenceFragment settings = openSettings(activity);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, as on a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(settings, R.string.title_rate_us);
        // The failed start leaves the queue empty, and the failure is caught and logged under the
        // "PreferenceUtils" tag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("PreferenceUtils").stream()
                .anyMatch(log -> "failed got to market page".equals(log.msg)));
    }

    @Test
    public void privacyAndTermsOpenTheLocalPages() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrPreferenceFragment.ThemePreferenceFragment settings = openSettings(activity);
        tap(settings, R.string.cf_setting_privacy_policy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        tap(settings, R.string.cf_setting_terms);
        Intent terms = shadowOf(activity).getNextStartedActivity();

        // Building the in-app browser from each captured intent shows which bundled asset page it
        // loads and which title its toolbar gets.
        assertEquals(CFBrowserActivity.class.getName(), privacy.getComponent().getClassName());
        CFBrowserActivity page = Robolectric.buildActivity(CFBrowserActivity.class, privacy).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        page = Robolectric.buildActivity(CFBrowserActivity.class, terms).setup().get();
        web = page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/terms.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(settings.getString(R.string.cf_setting_terms),
                ((MaterialToolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }
}

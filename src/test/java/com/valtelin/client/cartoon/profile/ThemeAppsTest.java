/*
 * Robolectric test of the other-apps sheet reached from the results grid. It serves the apps'
 * pictures from the local style server, writes the sheet's settings and JSON before launch, opens
 * the grid and taps its last cell. It then checks the list leaves out this app's own package,
 * opens a detail page, checks the store intent from the Get button, and backs out twice until the
 * sheet is gone. Native graphics mode lets Glide decode the downloaded images into drawables, and
 * tearDown resets Glide between tests.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.listeners.ThemeAppsSheet;
import app.server.StyleServer;

import com.bumptech.glide.Glide;
import com.valtelin.client.cartoon.profile.cn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The other apps' sheet from the results grid, its detail page and the store link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeAppsTest {

    @After
    public void tearDown() {
        // Glide is a process-wide singleton; tearing it down makes the next test build a fresh one
        // for its own application.
        Glide.tearDown();
    }

    /**
     * Values are spliced into the JSON unescaped, so names and titles must not contain quotes or
     * backslashes.
     */
    private static String app(String base, String name, String pkg, String subTitle) {
        return "{\"iconUrl\": \"" + base + name + ".png\", \"imgUrl\": \"" + base + name + "_ad.png\", \"name\": \""
                + name + "\", \"pkg\": \"" + pkg + "\", \"subTitle\": \"" + subTitle + "\"}";
    }

    /** The page the sheet's navigation shows. */
    private static Fragment page(ThemeAppsSheet sheet) {
        // Takes the sheet's first child fragment as its navigation host; get(0) throws if the
        // sheet has no children yet.
        return sheet.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void moreStylesCellListsTheOtherAppsAndGetOpensTheStorePage() throws Exception {
        // the settings say to show the other apps, whose pictures the local server serves
        TestApp.server = TestApp.server != null ? TestApp.server : StyleServer.start(0);
        // Both icon and picture URLs are built under this path of the local server.
        String base = TestApp.server.baseUrl() + "apps/";
        // The first entry carries this app's own package name, which is what the exclusion check
        // further down relies on.
        String json = "{\"themeApps\": [" + app(base, "This app", "com.valtelin.client.cartoon.profile.cn", "Here") + ","
                + app(base, "Toon Comics", "com.example.comics", "Comics Style") + ","
                + app(base, "Toon Manga", "com.example.manga", "Into the Manga world") + "]}";
        // commit() stores the settings synchronously, before launch reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrPreferenceModel.KEY_SHOW_THEME_APPS", true)
                .putString("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON", json).commit();
        PrMainActivity activity = TestApp.launch(true);
        PrListPreviewFragment list = ResultsTest.grid(activity, "Classic");
        // two results, then the more-styles cell
        RecyclerView cells = list.binding.recyclerView;
        assertEquals(3, cells.getChildCount());
        // Index 2 is the cell after the two results; the idle runs the fragment transaction that
        // adds the sheet under the tag "show_theme_apps".
        cells.getChildAt(2).performClick();
        TestApp.idle();

        ThemeAppsSheet sheet = (ThemeAppsSheet) list.getChildFragmentManager().findFragmentByTag("show_theme_apps");
        PrThemeAppsFragment apps = (PrThemeAppsFragment) page(sheet);
        RecyclerView rows = apps.binding.recyclerView;
        // Waits for both rows and the second row's icon, since the icons download from the server
        // asynchronously.
        assertTrue(TestApp.await(() -> rows.getChildCount() == 2
                && ((ImageView) rows.getChildAt(1).findViewById(R.id.app_icon)).getDrawable() != null, 5000));
        // this app is left out of its own list
        assertEquals("Toon Comics", ((TextView) rows.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        // The two rows keep the JSON order of the remaining apps.
        assertEquals("Toon Manga", ((TextView) rows.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        // Tapping a row navigates inside the sheet, so page(sheet) then returns the detail
        // fragment.
        rows.getChildAt(1).performClick();
        TestApp.idle();
        PrThemeAppDetailFragment detail = (PrThemeAppDetailFragment) page(sheet);
        View page = detail.requireView();
        assertEquals("Toon Manga", ((TextView) page.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Into the Manga world", ((TextView) page.findViewById(R.id.app_sub_title)).getText().toString());
        assertTrue(TestApp.await(() -> ((ImageView) page.findViewById(R.id.img_impression)).getDrawable() != null, 5000));
        page.findViewById(R.id.btn_get).performClick();
        // getNextStartedActivity returns null if nothing was started, which would fail on the next
        // line.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the package as its "id" query parameter; "referrer" is only
        // checked to be present.
        assertEquals("com.example.manga", store.getData().getQueryParameter("id"));
        assertNotNull(store.getData().getQueryParameter("referrer"));

        // The first navigation tap goes back to the list page; the second, on that list, dismisses
        // the whole sheet.
        TestApp.navigationButton(page);
        assertTrue(page(sheet) instanceof PrThemeAppsFragment);
        TestApp.navigationButton(page(sheet).requireView());
        assertFalse(sheet.isAdded());
    }
}

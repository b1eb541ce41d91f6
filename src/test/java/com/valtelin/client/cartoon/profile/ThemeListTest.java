/*
 * Robolectric tests of the style list against the local style server, each starting through
 * TestApp.launch(true) so the app opens on the list. openList() waits until the first page has
 * cells and loading has finished; firstPage() finds that page's RecyclerView inside the ViewPager.
 * The tests cover the tabs and cells, a refresh that fails while the server is stopped and then
 * succeeds from the snackbar, a style tap that stores the style and opens the picker, the toolbar
 * menu and settings icon, and the leave dialog on back.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.server.StyleServer;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.cn.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The style list: the catalogue by category, refresh, a style tap, menu, settings, back. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

    /** Starts with consent given and waits until the first page shows its styles. */
    static PrThemeListFragment openList(PrMainActivity activity) throws Exception {
        // With consent given, the current destination's fragment is the style list, so the cast
        // holds after launch(true).
        PrThemeListFragment list = (PrThemeListFragment) TestApp.screen(activity);
        // Boolean.FALSE.equals treats a loading state with no value yet as still loading; the wait
        // fails after ten seconds.
        assertTrue(TestApp.await(() -> firstPage(list) != null && firstPage(list).getChildCount() > 0
                && Boolean.FALSE.equals(list.loadingState.getValue()), 10000));
        return list;
    }

    static RecyclerView firstPage(PrThemeListFragment list) {
        // findViewById returns the first match in depth-first order, which is the list of the
        // first page laid out.
        return list.binding.viewPager.findViewById(R.id.recycler_view);
    }

    @Test
    public void stylesLoadByCategoryWithThumbnails() throws Exception {
        PrThemeListFragment list = openList(TestApp.launch(true));

        // The server's catalogue has two categories, "profile" and "pictorial", in that tab order.
        assertEquals(2, list.binding.tabLayout.getTabCount());
        assertEquals("profile", list.binding.tabLayout.getTabAt(0).getText());
        assertEquals("pictorial", list.binding.tabLayout.getTabAt(1).getText());
        RecyclerView page = firstPage(list);
        // The adapter count, not the child count, since only laid-out cells are children.
        assertEquals(2, page.getAdapter().getItemCount());
        View cell = page.getChildAt(0);
        assertEquals("Classic", ((TextView) cell.findViewById(R.id.title)).getText().toString());
        // Thumbnails load asynchronously, so the drawable is awaited rather than read at once.
        assertTrue(TestApp.await(() -> ((ImageView) cell.findViewById(R.id.thumbnail)).getDrawable() != null, 5000));
        assertEquals(View.GONE, list.binding.progressBar.getVisibility());
    }

    @Test
    public void failedRefreshOffersRefreshThatLoadsAgain() throws Exception {
        PrThemeListFragment list = openList(TestApp.launch(true));
        // Kept to compare by identity once the reload has run.
        Object before = list.themeListModel.styleListLiveData.getValue();
        // The port is kept so the restarted server answers at the same base URL launch() set for
        // the app.
        int port = TestApp.server.server.getAddress().getPort();
        TestApp.server.stop();
        try {
            // The refresh listener is called directly, as the swipe gesture would.
            list.refreshListener.onRefresh();
            assertTrue(TestApp.await(() -> list.snackbar != null && list.snackbar.isShown(), 10000));
            // After the failure the spinner must have stopped, not just the snackbar appeared.
            assertFalse(list.binding.swipeRefresh.isRefreshing());
        } finally {
            // Restarting in finally keeps a server running for later tests even when an assertion
            // above fails.
            TestApp.server = StyleServer.start(port);
        }
        Snackbar snackbar = list.snackbar;
        // The snackbar's action view carries the Material library's id; clicking it asks for the
        // list again.
        snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // A reload posts a new list object, so a reference comparison detects it even when its
        // content is the same.
        assertTrue(TestApp.await(() -> list.themeListModel.styleListLiveData.getValue() != before, 10000));
        assertTrue(TestApp.await(() -> !list.binding.swipeRefresh.isRefreshing(), 5000));
        assertEquals(2, list.binding.tabLayout.getTabCount());
    }

    @Test
    public void styleTapKeepsTheStyleAndOpensThePicker() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrThemeListFragment list = openList(activity);

        // The second cell of the first category is the "portrait_pop" style.
        firstPage(list).getChildAt(1).performClick();
        TestApp.idle();

        assertEquals(R.id.FirstFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // The style id is stored in the "setting" preferences under the key from
        // R.string.key_style_id.
        assertEquals("portrait_pop", activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString(activity.getString(R.string.key_style_id), null));
        assertEquals("portrait_pop", ((StyleInfo) list.requestingModel.selectedStyle.getValue()).styleId);
    }

    @Test
    public void menuAndSettingsIconNavigate() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        PrThemeListFragment list = openList(activity);

        // performIdentifierAction runs the item's handler as if it had been chosen from the menu.
        list.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_pro, 0);
        TestApp.idle();
        assertEquals(R.id.BuyProFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // Popping back to the list before the next action makes the history item start from the
        // same destination.
        TestApp.nav(activity).popBackStack();
        TestApp.idle();

        list.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_history, 0);
        TestApp.idle();
        assertEquals(R.id.PrHistoryListFragment, TestApp.nav(activity).getCurrentDestination().getId());
        TestApp.nav(activity).popBackStack();
        TestApp.idle();

        // the settings icon is the toolbar's navigation button
        MaterialToolbar toolbar = ((PrThemeListFragment) TestApp.screen(activity)).binding.toolbar;
        ArrayList<View> icon = new ArrayList<>();
        // The navigation button has no id here, so it is found through the toolbar's navigation
        // content description; get(0) throws if no view matches.
        toolbar.findViewsWithText(icon, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icon.get(0).performClick();
        TestApp.idle();
        assertEquals(R.id.PrPreferenceFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        openList(activity);

        // The dispatcher runs the registered back callback, which the test expects to show a
        // dialog instead of leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and leaves the activity on the style list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(activity.isFinishing());
        assertEquals(R.id.ThemeListFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }
}

package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.cartoon.profile.cn.R;

import billing.ReceiverRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Buy Pro: the Pro menu of the style list against the Play Store stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyProTest {

    private static BuyProFragment openPro(PrMainActivity activity) throws Exception {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs the menu item's action as a tap would, without touching the toolbar.
        toolbar.getMenu().performIdentifierAction(R.id.menu_pro, 0);
        // The result isn't asserted here; the cast on the next line fails if the screen never
        // became BuyProFragment.
        TestApp.await(() -> TestApp.screen(activity) instanceof BuyProFragment, 2000);
        BuyProFragment pro = (BuyProFragment) TestApp.screen(activity);
        assertTrue(TestApp.await(() -> pro.binding.btnContinue.isEnabled(), 5000));
        return pro;
    }

    private static boolean vip(Context context) {
        // Defaults to false when the key was never written, so a fresh install counts as unpaid.
        return context.getSharedPreferences("vip_data_store", Context.MODE_PRIVATE).getBoolean("VIPModel.VIP", false);
    }

    private static boolean logged(String tag, String start) {
        // Prefix match over every message logged with the tag, so a message with trailing detail
        // still counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    @Test
    public void plansFromTheStoreAndContinueEndsUnpaid() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        BuyProFragment pro = openPro(activity);
        List<String> shown = new ArrayList<>();
        ViewGroup group = pro.binding.radioGroupPlans;
        // Only visible buttons count; hidden plans stay children of the group.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((Button) group.getChildAt(i)).getText().toString());
            }
        }
        // The plain yearly plan gives way to its offer with the week's trial.
        assertEquals(3, shown.size());
        assertEquals(activity.getString(R.string.part_tpl_per_week, "$1.99"), shown.get(0));
        assertEquals(activity.getString(R.string.part_tpl_per_month, "$4.99"), shown.get(1));
        // Only the start is compared, since the offer's label goes on past its trial line.
        assertTrue(shown.get(2).startsWith(activity.getString(R.string.part_tpl_first_line_free_trial, "7")));

        // Child 1 of the group is selected before Continue, so the purchase request carries a
        // chosen plan.
        group.getChildAt(1).performClick();
        pro.binding.btnContinue.performClick();
        assertTrue(TestApp.await(() -> logged("VIPModel", "billing result not OK skip code : 1"), 3000));
        assertTrue(logged("VIPModel", "billingResult"));
        assertFalse(vip(activity));
        assertTrue(TestApp.screen(activity) instanceof BuyProFragment);
    }

    @Test
    public void restoreFindsNothing() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        BuyProFragment pro = openPro(activity);
        pro.binding.btnRestore.performClick();
        String message = activity.getString(R.string.msg_no_billing_records);
        // The message is searched for anywhere under the window's decor view.
        assertTrue(TestApp.await(() -> TestApp.findText(activity.getWindow().getDecorView(), message) != null, 5000));
        assertFalse(vip(activity));
    }

    @Test
    public void grantedPurchaseSetsVipAndLeaves() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        BuyProFragment pro = openPro(activity);
        // Any sender's broadcast, a purchase in its extras and none in the Play Store: still unpaid.
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra(ReceiverRegistry.EXTRA_RESPONSE_CODE, 0)
                .putStringArrayListExtra(ReceiverRegistry.EXTRA_PURCHASES, new ArrayList<>(List.of("{\"productIds\":[\"profile_pro\"],\"purchaseState\":1}"))));
        // The await is expected to time out with false after the full second, since the broadcast
        // alone must not set the flag.
        assertFalse(TestApp.await(() -> vip(activity), 1000));
        assertTrue(logged("VIPModel", "isVIP:false") && TestApp.screen(activity) == pro);
        // With profile_pro granted in state 1, the VIP model finds the purchase, sets the flag and
        // the Pro screen gives way to the style list.
        TestApp.playStore.grantPurchase(activity, "profile_pro", 1);
        assertTrue(TestApp.await(() -> vip(activity), 5000));
        assertTrue(TestApp.await(() -> TestApp.screen(activity) instanceof PrThemeListFragment, 2000));
    }

    @Test
    public void pendingPurchaseLeavesVipUnset() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        BuyProFragment pro = openPro(activity);
        // State 4 is expected to reach the VIP model as a pending purchase, logged as Purchase
        // state:2, which leaves the flag unset and the screen open.
        TestApp.playStore.grantPurchase(activity, "profile_pro", 4);
        assertTrue(TestApp.await(() -> logged("VIPModel", "Purchase state:2"), 3000));
        assertFalse(vip(activity));
        assertTrue(TestApp.screen(activity) == pro);
    }
}

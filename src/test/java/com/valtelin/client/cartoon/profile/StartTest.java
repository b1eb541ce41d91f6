/*
 * Robolectric tests of the consent flow on start, keyed on the boolean
 * "PrPreferenceModel.KEY_POLICY_AGREE" in the "setting" preferences. With no stored consent, the
 * privacy prompt shows a dialog: its positive button stores true and moves to the theme list, and
 * its negative button ends the process with status 0. With consent already stored, the start goes
 * straight to the theme list. consentDialog() reads the last dialog Robolectric recorded, so it
 * must be called after the dialog has been shown.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.valtelin.client.cartoon.profile.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: privacy prompt with its consent dialog on a first start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The cast fails if the most recent dialog is not an appcompat AlertDialog.
     */
    private static androidx.appcompat.app.AlertDialog consentDialog() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAsksForConsentAndAgreeKeepsIt() {
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric starts each test with empty preferences, so this run has no consent and
        // stays on the prompt.
        assertEquals(R.id.PrivacyPromptFragment, TestApp.nav(activity).getCurrentDestination().getId());
        androidx.appcompat.app.AlertDialog dialog = consentDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The agreement write and the navigation run as posted work, so they only take effect once
        // the looper drains.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getBoolean("PrPreferenceModel.KEY_POLICY_AGREE", false));
        assertEquals(R.id.ThemeListFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void laterStartWithConsentGoesStraightOn() {
        // commit() writes synchronously, so the value is already stored when the activity reads it
        // during setup().
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrPreferenceModel.KEY_POLICY_AGREE", true).commit();
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.ThemeListFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void refuseEndsTheApp() {
        ActivityController<PrMainActivity> controller = Robolectric.buildActivity(PrMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the finally block can restore it; the JVM would otherwise keep the replacement
        // for every later test.
        SecurityManager previous = System.getSecurityManager();
        // System.exit() asks the security manager first, so throwing from checkExit turns the exit
        // into an exception carrying the status instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Left empty so every other permission check passes while the replacement is
            // installed.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        String exit = null;
        try {
            // The exit's exception propagates out of the click or the idle, whichever runs the
            // exit call.
            consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
        }
        // exit stays null if no exit was attempted, which fails this assertion.
        assertEquals("exit 0", exit);
        // The exception cuts off whatever followed the exit call, so this holds only if finish()
        // ran before it.
        assertTrue(controller.get().isFinishing());
    }
}

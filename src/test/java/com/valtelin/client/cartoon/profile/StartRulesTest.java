/*
 * Robolectric tests of two rules the start path relies on: which ViewModel store a fragment's
 * lookup resolves to, and the activity following the night-mode preference. start() builds and
 * drains PrMainActivity so the first destination exists. The first test maps the
 * "KEY_VIEW_MODEL_STORE_OWNER" argument to an Owner, then compares the prompt's own model with
 * what FragmentViewModelLookup returns with and without a level. The second test changes the
 * night-mode preference through the prompt's model and reads the delegate's local mode.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import app.profile.listeners.SettingsPreferenceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewmodel.FragmentViewModelLookup;
import viewmodel.FragmentViewModelLookup.Owner;

/** The rules the start path rests on: where a screen's models live, and the night-mode setting. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    /**
     * setup() takes the activity through create, start, resume and visible; the idle then runs the
     * work it posted, so the navigation host has its first destination before a test reads it.
     */
    private static PrMainActivity start() {
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storeOwnerComesFromTheArguments() {
        Bundle parent = new Bundle();
        parent.putString("KEY_VIEW_MODEL_STORE_OWNER", "PARENT");
        Bundle unknown = new Bundle();
        unknown.putString("KEY_VIEW_MODEL_STORE_OWNER", "NOWHERE");
        assertEquals(Owner.PARENT, FragmentViewModelLookup.ownerOf(parent));
        // "NOWHERE" names no Owner, so the lookup falls back to ACTIVITY rather than failing.
        assertEquals(Owner.ACTIVITY, FragmentViewModelLookup.ownerOf(unknown));
        // A null Bundle gets the same ACTIVITY fallback as an unknown name.
        assertEquals(Owner.ACTIVITY, FragmentViewModelLookup.ownerOf(null));

        PrMainActivity activity = start();
        // Without stored consent the first destination is the privacy prompt, so this cast holds
        // on a fresh start.
        PrPrivacyPromptFragment prompt = (PrPrivacyPromptFragment) TestApp.screen(activity);
        // No owner named: the activity's models, the ones the prompt itself uses.
        assertSame(prompt.viewModel, FragmentViewModelLookup.of(prompt, null).get(SettingsPreferenceModel.class));
        // Level 0: the fragment's own store.
        assertNotSame(prompt.viewModel, FragmentViewModelLookup.of(prompt, null, 0).get(SettingsPreferenceModel.class));
    }

    @Test
    public void nightModeFollowsTheSetting() {
        PrMainActivity activity = start();
        // Default of KEY_NIGHT_MODE is 2 (night).
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, activity.getDelegate().getLocalNightMode());
        PrPrivacyPromptFragment prompt = (PrPrivacyPromptFragment) TestApp.screen(activity);
        // The key is passed as its stored string; the test expects the activity to pick the new
        // value up from the preference model.
        prompt.viewModel.setPreference("PrPreferenceModel.KEY_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO);
        // The mode change reaches the delegate through posted main-looper work, so the looper must
        // drain before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, activity.getDelegate().getLocalNightMode());
    }
}

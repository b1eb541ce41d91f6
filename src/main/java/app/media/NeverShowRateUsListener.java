/*
 * Dialog button handler that dismisses the dialog and records, in the common shared preferences,
 * that the rate-us prompt should not be shown again.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import common.RateUsPrefs;
import common.SharedHolder;

public final class NeverShowRateUsListener implements DialogInterface.OnClickListener {
    public NeverShowRateUsListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Context context = this.activity;

        // Creates the shared RateUsPrefs on first use with double-checked locking, so concurrent
        // clicks build only one.
        if (SharedHolder.instance == null) {
            synchronized (SharedHolder.class) {
                if (SharedHolder.instance == null) {
                    SharedHolder.instance = new RateUsPrefs();
                }
            }
        }
        // Mode 0 is private; apply() writes in the background.
        context.getSharedPreferences("PREFERENCE_NAME_COMMON", 0).edit().putBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", true)
                .apply();
    }

    public final Activity activity;
}

/*
 * Pairs an activity with a web-first store flag, which the only constructor sets to false.
 */
package app.media;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHolder {
    public final Activity activity;
    public final boolean preferWeb;

    public ActivityHolder(FragmentActivity activity) {
        this.activity = activity;
        this.preferWeb = false;
    }
}

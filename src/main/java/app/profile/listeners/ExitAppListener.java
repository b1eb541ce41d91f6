/*
 * Positive button of the exit dialog. It finishes the activity and every activity below it with
 * the same affinity.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import com.valtelin.client.cartoon.profile.PrMainActivity;

public final class ExitAppListener implements DialogInterface.OnClickListener {

    public final PrMainActivity activity;

    public ExitAppListener(PrMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}

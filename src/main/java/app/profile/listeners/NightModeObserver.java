/*
 * Applies observed night-mode values to the activity's AppCompat delegate. Null is skipped, and
 * setLocalNightMode is called only when the value differs from the current local mode. This avoids
 * reapplying the same mode and the activity recreation that can follow.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrMainActivity;

public final class NightModeObserver implements Observer {
    public final PrMainActivity activity;

    public NightModeObserver(PrMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer mode = (Integer) obj;
        if (mode != null) {
            int intValue = mode;
            AppCompatDelegate delegate = this.activity.getDelegate();
            if (delegate.getLocalNightMode() != intValue) {
                Log.d("PrMainActivity", "setLocalNightMode:" + intValue);
                delegate.setLocalNightMode(intValue);
            }
        }
    }
}

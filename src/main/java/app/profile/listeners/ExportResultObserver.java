/*
 * Routes each observed change to one of two fragments by kind. With kind 0 the value is an
 * export-failed flag: when it is true, an EVENT_EXPORT_FAILED analytics event is sent and the flag
 * is written back as false. A later false emission then does nothing. Any other kind ignores the
 * value and asks the theme list fragment to update its list.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import analytics.EventBuilder;
import app.di.ComponentHolder;
import com.valtelin.client.cartoon.profile.ExportSheetFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;

public final class ExportResultObserver implements Observer {
    public final int kind;
    public final Fragment target;
    public ExportResultObserver(int arg1, Fragment target) {
        this.kind = arg1;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg1) {
        switch(this.kind) {
            case 0: {
                ExportSheetFragment fragment = (ExportSheetFragment) this.target;
                Boolean failed = (Boolean) arg1;
                if (failed) {
                    Context context = fragment.getContext();
                    ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_EXPORT_FAILED").send();
                    // Resetting the key to false uses up the one-shot flag, so the same failure
                    // does not send the event again.
                    fragment.eventModel.savedState.set("KEY_EXPORT_FAILED_EVENT", Boolean.FALSE);
                }
                return;
            }
            default: {
                PrThemeListFragment fragment = (PrThemeListFragment) this.target;
                Log.d("PrThemeListFragment", "submitdata listOfList.observe");
                fragment.updateThemeList();
                return;
            }
        }
    }
}

/*
 * Turns event numbers from the request model into navigation steps for the main activity. Events 1
 * to 4 act only when the current destination is the screen they leave. Event 5 shows an exit
 * dialog, and event 6 goes from crop to requesting without a destination check. Navigation passes
 * a copy of the arguments together with extras built from the shared elements. Any event that
 * reaches the end resets the stored event to 0.
 */
package app.profile.listeners;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.appcompat.app.AlertDialog;

import app.log.DebugLog;

import com.valtelin.client.cartoon.profile.PrMainActivity;
import com.valtelin.client.cartoon.profile.cn.R;

public final class NavigationEventObserver implements Observer<Integer> {

    public final NavController navController;
    public final PrMainActivity activity;
    public final Bundle arguments;

    public NavigationEventObserver(PrMainActivity activity, NavController navController, Bundle arguments) {
        this.activity = activity;
        this.navController = navController;
        this.arguments = arguments;
    }

    @Override
    public void onChanged(Integer event) {
        // Null and 0 mean no event, and returning here skips the reset.
        if(event==null){
            return;
        }
        DebugLog.log("evnet:", event, "PrMainActivity");
        if (event == 0) {
            return;
        }

        // With no current destination, every event stops here, even 5 and 6, and the stored event
        // stays as it was.
        NavDestination dest = navController.getCurrentDestination();
        if(dest==null){
            return;
        }

        if (event == 1) {
            if(dest.getId()!=R.id.SecondFragment){
                // A destination mismatch returns before the reset, so the event stays stored.
                return;
            }
            Pair<Navigator.Extras, NavOptions> pair = activity.createNavigatorExtras(activity.requestingModel.sharedElements.getValue());
            // More than one image goes to the list preview. One image or none goes straight to the
            // item preview.
            if (activity.requestingModel.styleImages.getValue().size() > 1) {
                navController.navigate(R.id.action_requesting_to_list_preview, new Bundle(arguments), pair.second, pair.first);
            }else {
                navController.navigate(R.id.action_requesting_to_item_preview, new Bundle(arguments), pair.second, pair.first);
            }
        } else if (event == 2) {
            if(dest.getId()!=R.id.PrListPreviewFragment){
                return;
            }
            Pair<Navigator.Extras, NavOptions> pair = activity.createNavigatorExtras(activity.requestingModel.sharedElements.getValue());
            navController.navigate(R.id.action_list_to_item, new Bundle(arguments), pair.second, pair.first);

        } else if (event == 3) {
            if(dest.getId()!=R.id.PrItemPreviewFragment){
                return;
            }
            Pair<Navigator.Extras, NavOptions> pair = activity.createNavigatorExtras(activity.requestingModel.sharedElements.getValue());
            navController.navigate(R.id.action_item_to_editor, new Bundle(arguments), pair.second, pair.first);

        } else if (event == 4) {
            if(dest.getId()!=R.id.ThemeListFragment){
                return;
            }
            activity.createNavigatorExtras(activity.requestingModel.sharedElements.getValue());

            boolean isStyleTypeTwo=activity.isStyleTypeTwo();
            // Face picking on the first screen is turned off for style type two and on otherwise.
            activity.pickPhotoModel.savedState.set("PickPhotoModel.ARG_PARAM_ENABLE_PICK_FACE", isStyleTypeTwo?Boolean.FALSE:Boolean.TRUE);

            // Unlike the other steps, this one navigates with no arguments, options or extras.
            navController.navigate(R.id.action_theme_list_to_first, null, null, null);

        } else if (event == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.title_exit);
            String msg = activity.getString(R.string.msg_q_exit_app, activity.getString(R.string.app_name));
            builder.setMessage(msg);
            // Cancel only dismisses the dialog. Confirm finishes the activity stack through
            // ExitAppListener.
            builder.setNegativeButton(R.string.btn_cancel, new DismissDialogListener()).setPositiveButton(R.string.btn_confirm_exit, new ExitAppListener(activity)).create().show();

        } else if (event == 6){

            Pair<Navigator.Extras, NavOptions> pair = activity.createNavigatorExtras(activity.requestingModel.sharedElements.getValue());
            navController.navigate(R.id.action_crop_to_requestting, new Bundle(arguments), pair.second, pair.first);

        }

        // Writing 0 calls this observer again, and that call returns at the 0 check.
        activity.requestingModel.savedState.set("RequestingModel.KEY_EVENT", 0);

    }

}

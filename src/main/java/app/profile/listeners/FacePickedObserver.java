/*
 * Moves on from the first screen once a face has been picked. It copies the face list, the chosen
 * face and the photo URI from the pick model into the request model, then sends a face-picked
 * event. It then navigates with shared-element extras built from the selected views: to crop for
 * style type two, otherwise straight to the request screen.
 */
package app.profile.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import analytics.EventBuilder;
import app.di.ComponentHolder;

import com.valtelin.client.cartoon.profile.PrMainActivity;
import com.valtelin.client.cartoon.profile.cn.R;

public final class FacePickedObserver implements Observer<Boolean> {

    public final NavController navController;
    public final PrMainActivity activity;
    public final Bundle arguments;

    public FacePickedObserver(PrMainActivity activity, NavController navController, Bundle arguments) {
        this.activity = activity;
        this.navController = navController;
        this.arguments=arguments;
    }


    @Override
    public void onChanged(Boolean picked) {
        // Only a true value moves the flow on.
        if(!picked){
            return;
        }

        Log.d("PrMainActivity", "picked face ");
        // A pick observed while another screen is showing causes no navigation.
        if(navController.getCurrentDestination().getId()!=R.id.FirstFragment){
            return;
        }
        // All three values are copied before navigating, so the next screen finds them in the
        // request model's saved state.
        activity.requestingModel.savedState.set("RequestingModel.KEY_FACES", (double[][])activity.pickPhotoModel.savedState.getLiveData("PickPhotoModel.KEY_FACES").getValue());
        activity.requestingModel.savedState.set("RequestingModel.KEY_FACE", (double[])activity.pickPhotoModel.savedState.getLiveData("PickPhotoModel.KEY_FACE").getValue());
        activity.requestingModel.savedState.set("RequestingModel.KEY_PHOTO_URI", (Uri)activity.pickPhotoModel.savedState.getLiveData("PickPhotoModel.KEY_URI_IMAGE").getValue());

        EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(activity, "EVENT_FACE_PICKED");
        event.send();

        Pair<Navigator.Extras,NavOptions> pair = activity.createNavigatorExtras(activity.pickPhotoModel.selectedViews.getValue());
        Log.d("PrMainActivity","options "+pair.second);
        Log.d("PrMainActivity","extra:"+pair.first);

        // Each navigation gets its own copy of the activity's arguments bundle rather than the
        // shared one.
        if(activity.isStyleTypeTwo()){
            navController.navigate(R.id.action_first_to_crop, new Bundle(arguments), pair.second, pair.first);
        }else{
            navController.navigate(R.id.action_first_to_requestting, new Bundle(arguments), pair.second, pair.first);
        }
    }
}

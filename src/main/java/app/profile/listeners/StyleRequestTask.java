package app.profile.listeners;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.callback.ResultListener;
import app.cartoon.glide.CropRequest;
import app.di.Providers;
import callbacks.LoadCallback;

import com.valtelin.cartoonface.wire.StyleInfo;

/**
 * Reads the user id from the fragment's request model, installs a StyleUpdateTask as the
 * fragment's state machine, then passes the ad point and user id to the two live data holders.
 * As an observer of the settings' ready flag it runs itself once they are loaded.
 */
public final class StyleRequestTask implements Runnable, Observer {

    public final AbstractRequestingFragment fragment;
    public final StyleInfo styleInfo;
    public final CropRequest params;
    public final LoadCallback onSuccess;
    public final LoadCallback onError;
    public final MutableLiveData adPointData;
    public final MutableLiveData stateData;

    public StyleRequestTask(AbstractRequestingFragment fragment, StyleInfo styleInfo,CropRequest params, LoadCallback onSuccess, LoadCallback onError,MutableLiveData adPointData, MutableLiveData stateData) {
        this.fragment = fragment;
        this.styleInfo = styleInfo;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.adPointData = adPointData;
        this.stateData = stateData;
    }

    @Override
    public void run() {
        final StyleInfo styleInfo = this.styleInfo;
        final CropRequest params = this.params;
        final LoadCallback onSuccess = this.onSuccess;
        final LoadCallback onError = this.onError;

        AbstractRequestingFragment fragment=this.fragment;
        String userId = (String) fragment.requestModel.getUserId().getValue();
        SettingsPreferenceModel model= fragment.requestModel;
        ResultListener adPoint = Providers.resultListenerValue.get(model);
        Log.d("AbstractRequestingFragment","adPoint:"+adPoint);

        // The task is stored here, not run. The user id fills its styleId slot.
        fragment.stateMachine = new StyleUpdateTask(fragment,styleInfo, params, userId, onSuccess, onError);

        // stateMachine is assigned before either holder is touched, so it is already in place by
        // then.
        adPointData.setValue(adPoint);
        stateData.setValue(userId);
    }

    @Override
    public void onChanged(Object ready) {
        // The user id is read from the settings, so nothing runs before they are loaded.
        if (Boolean.TRUE.equals(ready)) {
            run();
        }
    }
}

package app.camera2;

import android.util.Log;

import app.billing.VipViewModel;

/**
 * Setup callback of a restore: wraps the restore callback (callback.IntTargetCallback, target the
 * Buy Pro screen). VipViewModel.startConnection takes it beside the connection callback; the
 * connection callback does the query, so this one only records that setup finished.
 */
public final class CallbackWrapper implements VipViewModel.SetupCallback {
    public final Object callback;

    public CallbackWrapper(Object callback) {
        this.callback = callback;
    }

    @Override
    public void onSetupFinished() {
        Log.d("VIPModel", "billing setup finished for " + callback);
    }
}

package app.camera2;

import android.net.Uri;

import com.valtelin.client.component.fragment.CFCameraFragment2;

/**
 * Runs on the UI thread what a capture result leads to. Kind 10 (the only one the app makes) hands
 * the saved photo's uri to a CFCameraFragment2 pick callback.
 */
public final class PickResultRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public PickResultRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((CFCameraFragment2.PickResultCallback) target).onImagePicked((Uri) payload);
    }
}

// Stand-in for ProcessCameraProvider's initialisation callback, an internal of CameraX camera-
// lifecycle that the library doesn't expose (named androidx.camera.lifecycle.d in the code that R8
// merged); the merged library branches of app.camera3.MultiCallback call it. Only the members they
// use, plainly.
package androidx.camera.lifecycle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.FutureCallback;

import app.camera3.CameraRuntime;

/** Completes the provider's initialisation with how the runtime's went. */
public final class d implements FutureCallback<Void> {
    public final CameraRuntime cameraX;
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public d(CameraRuntime cameraX, CallbackToFutureAdapter.Completer<Object> completer) {
        this.cameraX = cameraX;
        this.completer = completer;
    }

    @Override
    public void onSuccess(Void result) {
        completer.set(null);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}

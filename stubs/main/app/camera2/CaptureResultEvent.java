// Stand-in for the capture request event of CameraX camera-core (not served), named
// app.camera2.CaptureResultEvent in the code that R8 merged: app.camera2.SettingsClickHandler (kind
// 0) hands its listener one carrying the completer of the submitted still capture's future.
package app.camera2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultEvent {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public CaptureResultEvent(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }
}

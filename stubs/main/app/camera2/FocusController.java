// Stand-in for FocusMeteringControl of CameraX camera-camera2 (not served), named
// app.camera2.FocusController in the code that R8 merged; app.camera2.AutoFocusChecker reads and
// updates its focus state. Only those members, plainly.
package app.camera2;

import android.hardware.camera2.params.MeteringRectangle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ScheduledFuture;

public final class FocusController {
    /** The AF regions of the running focus action. */
    public MeteringRectangle[] focusRegions = new MeteringRectangle[0];
    /** The last AF state seen (CaptureResult.CONTROL_AF_STATE), 0 = inactive. */
    public Integer currentAfState = 0;
    public boolean focusCompleted;
    /** The auto-cancel timeout of the running action. */
    public ScheduledFuture<?> pendingFuture;
    /** Completes the running action's future. */
    public CallbackToFutureAdapter.Completer<Object> pendingCallback;
}

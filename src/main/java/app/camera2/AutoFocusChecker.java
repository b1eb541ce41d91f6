/*
 * Decides, from each camera capture result, when a focus request may be treated as finished. Focus
 * counts as complete once regions are set and either continuous mode is off, the result has no AF
 * state, or the state moved from scanning to locked. Completion then waits until a result reaches
 * the stored timestamp, which cancels the pending future and resolves the pending callback.
 */
package app.camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import core.AppContext;

final public class AutoFocusChecker implements Camera2Control.ResultListener {

    public final FocusController request;
    public final boolean continuousMode;
    /**
     * Capture time that a result must reach before a completed focus is reported, taken from
     * promiseTime.
     */
    public final long timestamp;

    public AutoFocusChecker(FocusController request, boolean continuousMode, long promiseTime) {
        this.request = request;
        this.continuousMode = continuousMode;
        this.timestamp = promiseTime;
    }

    /**
     * Returns true only on the result that finishes the request. Every other result returns false,
     * so the caller keeps feeding results.
     */
    @Override
    public boolean checkAfLocked(final TotalCaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        // 3 is an active scan; 4 and 5 are the locked states, focused or not
        if (request.focusRegions.length > 0 && (!continuousMode || afState == null
                || request.currentAfState.intValue() == 3 && (afState.intValue() == 4 || afState.intValue() == 5))) {
            // The flag stays set, so later results only wait on the timestamp check below.
            request.focusCompleted = true;
        }
        if (request.focusCompleted && Camera2Control.isTimestampReached(result, this.timestamp)) {
            if (request.pendingFuture != null) {
                request.pendingFuture.cancel(true);
                request.pendingFuture = null;
            }
            if (request.pendingCallback != null) {
                request.pendingCallback.set(new AppContext());
                request.pendingCallback = null;
            }
            return true;
        }
        // Saving the latest non-null state lets a later result detect the scan-to-lock move
        // checked above. A missing state keeps the last known one.
        if (!request.currentAfState.equals(afState) && afState != null) {
            request.currentAfState = afState;
        }
        return false;
    }
}

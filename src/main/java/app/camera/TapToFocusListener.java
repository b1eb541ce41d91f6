/*
 * Focuses and meters the camera at the last touched point when the preview is tapped. touchPoint
 * is read only when the click fires, so it must already hold the tap's view coordinates, as a
 * touch listener such as TouchPointListener2 writes them. The point is mapped to a metering point
 * of the preview view and sent to the bound camera's control.
 */
package app.camera;

import android.util.Log;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.concurrent.TimeUnit;

import app.camera3.CaptureSettings;

public final class TapToFocusListener implements View.OnClickListener {
    public final CFCameraFragment2 fragment;
    public final float[] touchPoint;
    public final Preview cameraProvider;

    public TapToFocusListener(CFCameraFragment2 fragment, float[] touchPoint, Preview cameraProvider) {
        this.fragment = fragment;
        this.touchPoint = touchPoint;
        this.cameraProvider = cameraProvider;
    }

    public final void onClick(View it) {
        int defaultFlag = CFCameraFragment2.defaultFlag;
        Log.d("CFCameraFragment2", "focus: " + touchPoint[0] + " " + touchPoint[1]);
        // The camera is null while the preview is not bound; in that case the tap is only logged.
        Camera camera = cameraProvider.getCamera();
        if (camera != null) {
            CameraControl cameraControl = camera.getCameraControl();
            MeteringPoint focusPoint = ((PreviewView) fragment.binding.previewView).getMeteringPointFactory().createPoint(this.touchPoint[0], this.touchPoint[1]);
            CaptureSettings.Builder actionBuilder = new CaptureSettings.Builder(focusPoint);
            // focus/metering is cancelled automatically after 3 seconds
            actionBuilder.timeoutMs = TimeUnit.SECONDS.toMillis(3L);
            CaptureSettings focusAction = new CaptureSettings(actionBuilder);
            // Cancelling first drops any focus still running, so only the latest tap is metered.
            cameraControl.cancelFocusAndMetering();
            cameraControl.startFocusAndMetering(focusAction);
        } else {
            Log.d("CFCameraFragment2", "camera is null");
        }
    }
}

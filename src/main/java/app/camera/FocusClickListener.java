/*
 * Tap-to-focus for CFCameraFragment's preview. The tap point saved by the touch listener is turned
 * into a metering point through the PreviewView, wrapped in CaptureSettings with a timeout, and
 * sent to the bound camera's control after any earlier focus request has been cancelled.
 */
package app.camera;

import android.util.Log;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.concurrent.TimeUnit;

import app.camera3.CaptureSettings;

public final class FocusClickListener implements View.OnClickListener {
  public final Preview cameraHolder;
  public final CFCameraFragment fragment;
  public final float[] point;

  public FocusClickListener(CFCameraFragment fragment,
                            float[] touchPoint,
                            Preview cameraHolder) {
    this.fragment = fragment;
    this.point = touchPoint;
    this.cameraHolder = cameraHolder;
  }

  @Override
  public final void onClick(View v) {
    // point holds the x and y that TouchPointListener wrote just before this click.
    Log.d("CFCameraFragment", "focus: " + point[0] + " " + point[1]);

    // The preview has no camera before it is bound, so a tap at that time is logged and does
    // nothing else.
    Camera camera = cameraHolder.getCamera();
    if (camera == null) {
      Log.d("CFCameraFragment", "camera is null");
    } else {
      CameraControl cameraControl = camera.getCameraControl();

      // Focus based on touch
      MeteringPoint focusPoint = ((PreviewView) fragment.binding.previewView).getMeteringPointFactory()
          .createPoint(point[0], point[1]);
      CaptureSettings.Builder builder = new CaptureSettings.Builder(focusPoint);
      // Three seconds becomes 3000 in timeoutMs.
      builder.timeoutMs = TimeUnit.SECONDS.toMillis(3L);
      CaptureSettings captureSettings = new CaptureSettings(builder);
      // Cancelling first drops any earlier focus request still in progress before the new one
      // starts.
      cameraControl.cancelFocusAndMetering();
      cameraControl.startFocusAndMetering(captureSettings);
    }
  }
}

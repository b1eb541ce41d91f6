package app.camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;

import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import async.AsyncResult;
import capture.PhotoCapture;
import app.camera3.PreviewConfig;
import captureconfig.OutputConfig;
import futures.CompletableResult;
import app.profile.listeners.FragmentActionClickListener;
import app.profile.listeners.FragmentClickListener;
import recording.DrawableUpdate;
import videocapture.QualityChoice;
import videocapture.QualityFallback;
import videocapture.VideoQuality;

/**
 * Starts camera when the camera provider is ready.
 */
public final class CameraStartTask implements Runnable {
  public final Context context;
  public final CFCameraFragment2 fragment;
  public final AsyncResult providerFuture;

  public CameraStartTask(CFCameraFragment2 fragment, CompletableResult providerFuture,
                         androidx.fragment.app.q_2 context) {
    this.fragment = fragment;
    this.providerFuture = providerFuture;
    this.context = context;
  }

  @Override
  public final void run() {
    try {

      // This runs once the provider is ready, so get() should not block; failures land in the
      // catch below.
      androidx.camera.lifecycle.e_2 cameraProvider =
          (androidx.camera.lifecycle.e_2) providerFuture.get();

      Log.d("CFCameraFragment2", "isDetached:" + fragment.F);
      // The view may have been destroyed while waiting for the provider; nothing is bound then.
      if (fragment.binding == null) {
        return;
      }

      PhotoCapture.Builder captureBuilder = new PhotoCapture.Builder();
      // Capture rotation follows the preview display's rotation at this moment.
      int rotation = ((PreviewView) fragment.binding.previewView).getDisplay().getRotation();
      Integer boxedRotation = rotation;
      captureBuilder.options.insertOption(OutputConfig.ROTATION_OPTION, boxedRotation);
      PhotoCapture imageCapture = captureBuilder.build();

      PreviewConfig preview = new PreviewConfig.PreviewConfigBuilder().build();
      preview.setSurfaceProvider(((PreviewView) fragment.binding.previewView).getSurfaceProvider());

      // Quality preference order is primary, then secondary, then tertiary, with the default
      // fallback.
      ArrayList qualities = new ArrayList<>();
      qualities.add(VideoQuality.PRIMARY);
      qualities.add(VideoQuality.SECONDARY);
      qualities.add(VideoQuality.TERTIARY);
      QualityChoice.fromPreferences(qualities, QualityFallback.DEFAULT);
      // Binding to the camera is deferred to the facing observer, so switching facing rebinds with
      // the same use cases.
      fragment.cameraFacing.e(fragment, new CameraBindObserver(
          fragment,
          preview,
          imageCapture,
          cameraProvider));

      ((ImageButton) fragment.binding.backButton).setOnClickListener(new FragmentClickListener(2, fragment));

      ((ImageButton) fragment.binding.galleryButton).setOnClickListener(
          new FragmentActionClickListener(3, fragment));

      // If not open gallery, don't show this icon.
      if ((Boolean) fragment.pickViewModel.savedState.c("PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_BUTTON",
          Boolean.TRUE).d()) {
        ((ImageButton) fragment.binding.galleryButton).setVisibility(View.VISIBLE);
      } else {
        ((ImageButton) fragment.binding.galleryButton).setVisibility(View.GONE);
      }

      // The sweep runs from 0 to 360 degrees over the video duration limit; the default is 150001
      // ms, about 150 s.
      ObjectAnimator animation = ObjectAnimator.ofFloat(
              (CFCirlcleEraseImageButton) fragment.binding.shutterButton, "sweepDegree", new float[]{0.0f, 360.0f})
          .setDuration((Long) fragment.pickViewModel.savedState.c("PickPhotoModel.ARG_PARAM_VIDEO_DURATION_LIMIT_MS",
              150_001L).d());
      DrawableUpdate endAnimation = new DrawableUpdate(fragment, context, animation, 4);
      ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setOnTouchListener(
          new ZoomTouchListener(animation));

      // Photo capture is on by default; video below is off by default and needs the flag set to
      // true.
      if ((Boolean) fragment.pickViewModel.savedState.c("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_PHOTO",
          Boolean.TRUE).d()) {
        ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setOnClickListener(
            new CaptureClickListener(fragment, context, imageCapture));
      }

      if ((Boolean) fragment.pickViewModel.savedState.c("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_VIDEO",
          Boolean.FALSE).d()) {
        ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setOnLongClickListener(
            new ShutterLongClickListener(animation, endAnimation));
      }

      // For the focus.
      float[] touchPoint = new float[2];
      ((PreviewView) fragment.binding.previewView).setOnTouchListener(new TouchPointListener2(touchPoint));
      ((PreviewView) fragment.binding.previewView).setOnClickListener(
          new TapToFocusListener(fragment, touchPoint, preview));

    } catch (ExecutionException | InterruptedException e) {
      // A provider failure leaves the camera unbound and the buttons without listeners; it is only
      // logged.
      Log.e("CFCameraFragment2", "camera provider problem: ", e);
    }
  }
}

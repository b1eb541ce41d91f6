/*
 * Sets up the camera screen once the ProcessCameraProvider future is ready. It builds a photo
 * capture use case and a preview attached to the fragment's PreviewView, then registers an
 * observer on the lens-facing LiveData, which binds those use cases to the provider. It wires the
 * back and gallery buttons and the shutter: tap for a photo, long press for video with a sweep
 * animation. A tap on the preview focuses at the point where it was touched. A failure of the
 * provider future is logged and leaves the screen without any of this set up.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.profile.listeners.FragmentActionClickListener;
import app.profile.listeners.FragmentClickListener;
import app.profile.listeners.ViewActionListener;
import recording.DrawableUpdate;

/**
 * Starts camera when the camera provider is ready.
 * Kind 3 sets up the CFCameraFragment screen (photo and video), the three-argument form the
 * CFCameraFragment2 screen.
 */
public final class CameraStartTask implements Runnable {
  public final Context context;
  public final CFCameraFragment2 fragment;
  public final ListenableFuture<ProcessCameraProvider> providerFuture;
  public final CFCameraFragment cameraFragment;
  /**
   * Only 3 selects the startCamera path, which uses cameraFragment; the three-argument constructor
   * sets 0, and every other value takes the path through fragment, which must then be non-null.
   */
  public final int kind;

  public CameraStartTask(CFCameraFragment2 fragment, ListenableFuture<ProcessCameraProvider> providerFuture,
                         FragmentActivity context) {
    this.fragment = fragment;
    this.providerFuture = providerFuture;
    this.context = context;
    this.cameraFragment = null;
    this.kind = 0;
  }

  public CameraStartTask(CFCameraFragment cameraFragment, ListenableFuture<ProcessCameraProvider> providerFuture,
                         FragmentActivity context, int kind) {
    this.fragment = null;
    this.providerFuture = providerFuture;
    this.context = context;
    this.cameraFragment = cameraFragment;
    this.kind = kind;
  }

  @Override
  public final void run() {
    try {

      // get() waits until the future completes and throws ExecutionException if the provider could
      // not be obtained; the catch at the end logs both that and an interrupted wait.
      ProcessCameraProvider cameraProvider = providerFuture.get();
      if (kind == 3) {
        startCamera(cameraProvider);
        return;
      }

      Log.d("CFCameraFragment2", "isDetached:" + fragment.isDetached());
      // binding is null once the fragment's view is gone, so nothing is set up for a screen that
      // no longer exists.
      if (fragment.binding == null) {
        return;
      }

      ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
      // The capture rotation is read from the display once, at setup; this method never updates it
      // afterwards.
      int rotation = ((PreviewView) fragment.binding.previewView).getDisplay().getRotation();
      Integer boxedRotation = rotation;
      captureBuilder.setTargetRotation(boxedRotation);
      ImageCapture imageCapture = captureBuilder.build();

      Preview preview = new Preview.Builder().build();
      preview.setSurfaceProvider(((PreviewView) fragment.binding.previewView).getSurfaceProvider());

      ArrayList qualities = new ArrayList<>();
      qualities.add(Quality.FHD);
      qualities.add(Quality.HD);
      qualities.add(Quality.SD);
      QualitySelector.fromOrderedList(qualities, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD));
      // The actual binding happens in CameraLensObserver each time cameraFacing changes, so the
      // preview and capture use cases built here are reused across lens switches.
      fragment.cameraFacing.observe(fragment, new CameraLensObserver(
          fragment,
          preview,
          imageCapture,
          cameraProvider));

      ((ImageButton) fragment.binding.backButton).setOnClickListener(new FragmentClickListener(2, fragment));

      ((ImageButton) fragment.binding.galleryButton).setOnClickListener(
          new FragmentActionClickListener(3, fragment));

      // If not open gallery, don't show this icon.
      if ((Boolean) fragment.pickViewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_BUTTON",
          Boolean.TRUE).getValue()) {
        ((ImageButton) fragment.binding.galleryButton).setVisibility(View.VISIBLE);
      } else {
        ((ImageButton) fragment.binding.galleryButton).setVisibility(View.GONE);
      }

      // The shutter's sweepDegree runs from 0 to 360 over the video duration limit (150001 ms by
      // default), so a full circle marks the end of the allowed recording time.
      ObjectAnimator animation = ObjectAnimator.ofFloat(
              (CFCirlcleEraseImageButton) fragment.binding.shutterButton, "sweepDegree", new float[]{0.0f, 360.0f})
          .setDuration((Long) fragment.pickViewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_VIDEO_DURATION_LIMIT_MS",
              150_001L).getValue());
      // The same animator is given to the touch listener and the long-press handler, so both act
      // on one animation.
      DrawableUpdate endAnimation = new DrawableUpdate(fragment, context, animation, 4);
      ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setOnTouchListener(
          new ZoomTouchListener(animation));

      // Photo defaults to enabled and video (below) to disabled; with both off, the shutter keeps
      // only its touch listener.
      if ((Boolean) fragment.pickViewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_PHOTO",
          Boolean.TRUE).getValue()) {
        ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setOnClickListener(
            new CaptureClickListener(fragment, context, imageCapture));
      }

      if ((Boolean) fragment.pickViewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_VIDEO",
          Boolean.FALSE).getValue()) {
        ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setOnLongClickListener(
            new ShutterLongClickListener(animation, endAnimation));
      }

      // For the focus.
      float[] touchPoint = new float[2];
      ((PreviewView) fragment.binding.previewView).setOnTouchListener(new TouchPointListener2(touchPoint));
      ((PreviewView) fragment.binding.previewView).setOnClickListener(
          new TapToFocusListener(fragment, touchPoint, preview));

    } catch (ExecutionException | InterruptedException e) {
      // Only failures of the provider future are handled here; the screen is then left without
      // camera bindings or control listeners.
      Log.e("CFCameraFragment2", "camera provider problem: ", e);
    }
  }

  /**
   * The CFCameraFragment screen: the same controls as above, read from its own arguments, plus video.
   * The use cases are bound by CameraStartObserver whenever ARG_CAMERA_FACING changes.
   */
  private void startCamera(ProcessCameraProvider cameraProvider) {
    // Mirrors run() for the other fragment type, reading its options from
    // viewModel.savedStateHandle under the shorter ARG_ keys.
    CFCameraFragment fragment = this.cameraFragment;
    Log.d("CFCameraFragment", "isDetached:" + fragment.isDetached());
    if (fragment.binding == null) {
      return;
    }
    PreviewView previewView = (PreviewView) fragment.binding.previewView;
    ImageCapture imageCapture = new ImageCapture.Builder().setTargetRotation(previewView.getDisplay().getRotation()).build();
    Preview preview = new Preview.Builder().build();
    preview.setSurfaceProvider(previewView.getSurfaceProvider());
    ArrayList<Quality> qualities = new ArrayList<>();
    qualities.add(Quality.FHD);
    qualities.add(Quality.HD);
    qualities.add(Quality.SD);
    // The ordered list prefers FHD, then HD, then SD; under CameraX's fallback rule, a device that
    // supports none of them gets the nearest quality below SD, or failing that above it.
    o0.y_2 qualitySelector = new o0.y_2(
        QualitySelector.fromOrderedList(qualities, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD)));
    // A LiveData from the handle holds the default 0 when no facing is stored, so the observer
    // gets a value as soon as it is registered and binds the camera once at start, then again on
    // each change.
    fragment.viewModel.savedStateHandle.<Integer>getLiveData("ARG_CAMERA_FACING", 0).observe(fragment,
        new CameraStartObserver(fragment, qualitySelector, imageCapture, preview, cameraProvider));

    ((ImageButton) fragment.binding.backButton).setOnClickListener(new CameraClickListener(0, fragment));
    ImageButton galleryButton = (ImageButton) fragment.binding.galleryButton;
    galleryButton.setOnClickListener(new ViewActionListener(3, fragment));
    // GONE also removes the gallery button from layout, rather than only hiding it.
    galleryButton.setVisibility(fragment.viewModel.savedStateHandle
        .<Boolean>getLiveData("ARG_ENABLE_GALLERY_BUTTON", Boolean.TRUE).getValue() ? View.VISIBLE : View.GONE);

    CFCirlcleEraseImageButton shutterButton = (CFCirlcleEraseImageButton) fragment.binding.shutterButton;
    // As in run(), one full 0 to 360 sweep lasts the video duration limit, which defaults to
    // 150001 ms.
    ObjectAnimator animation = ObjectAnimator.ofFloat(shutterButton, "sweepDegree", new float[]{0.0f, 360.0f})
        .setDuration(fragment.viewModel.savedStateHandle
            .<Long>getLiveData("ARG_VIDEO_DURATION_LIMIT_MS", 150_001L).getValue());
    shutterButton.setOnTouchListener(new ScaleTouchListener(animation));
    if (fragment.viewModel.savedStateHandle.<Boolean>getLiveData("ARG_ENABLE_PHOTO", Boolean.TRUE).getValue()) {
      shutterButton.setOnClickListener(new ShutterClickListener(fragment, context, imageCapture));
    }
    // The long-press handler shares this animator with the touch listener, so recording and the
    // ring animation are driven from one object.
    if (fragment.viewModel.savedStateHandle.<Boolean>getLiveData("ARG_ENABLE_VIDEO", Boolean.FALSE).getValue()) {
      shutterButton.setOnLongClickListener(
          new CameraLongClickListener(animation, new DrawableUpdate(fragment, context, animation, 3)));
    }

    // The two-element array is shared: the touch listener writes x and y into it on each touch,
    // and the click listener reads them, since touch events reach the view before its click is
    // performed.
    float[] touchPoint = new float[2];
    previewView.setOnTouchListener(new TouchPointListener(touchPoint));
    previewView.setOnClickListener(new FocusClickListener(fragment, touchPoint, preview));
  }
}

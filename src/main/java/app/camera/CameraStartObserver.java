package app.camera;

import android.util.Log;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.lifecycle.Observer;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rebinds the photo, video and preview use cases whenever the selected lens facing changes.
 */
public final class CameraStartObserver implements Observer {

    public final CFCameraFragment fragment;
    public final Preview preview;
    public final QualitySelector qualitySelector;
    public final ImageCapture imageCapture;
    public final ProcessCameraProvider cameraProvider;

    /**
     * Runs on every facing change. It builds a new recorder and video capture, unbinds everything,
     * then binds the new set to the fragment's lifecycle.
     */
    @Override
    public final void onChanged(Object o) {
        // Unboxed into an int before selection, so a null facing throws NullPointerException.
        Integer cameraFacing = (Integer) o;
        Log.d( "CFCameraFragment", "################################################3" );
        Log.d( "CFCameraFragment", "################################################3" );
        Log.d( "CFCameraFragment", "################################################3" );
        Log.d( "CFCameraFragment", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + cameraFacing );
        // Each call creates a new single-thread executor for the recorder.
        final ExecutorService videoExecutor = Executors.newSingleThreadExecutor();
        final QualitySelector mQualitySelector = qualitySelector;

        final Recorder oe = new Recorder.Builder().setExecutor(videoExecutor).setQualitySelector(mQualitySelector).build();

        // Replaced on every facing change, so the fragment always holds the video capture bound to
        // the current camera.
        fragment.pendingMedia = VideoCapture.withOutput(oe);

        final UseCaseGroup.Builder imageCaptureConfigBuilder = new UseCaseGroup.Builder();

        imageCaptureConfigBuilder.addUseCase(this.imageCapture);
        imageCaptureConfigBuilder.addUseCase(this.fragment.pendingMedia);
        imageCaptureConfigBuilder.addUseCase(this.preview);
        final UseCaseGroup imageConfig = imageCaptureConfigBuilder.build();

        // Select the camera by lens facing
        int lensFacing = cameraFacing;
        LinkedHashSet<CameraFilter> filters = new LinkedHashSet<>();
        // A facing of -1 is rejected before it reaches the selector filter.
        androidx.activity.y_2.n("The specified lens facing is invalid.", lensFacing != -1);
        filters.add(new LensFacingCameraFilter(lensFacing));
        final CameraSelector cameraSelector1 = new CameraSelector(filters);

        // Unbinding first frees the use cases from the previous camera before they are bound to
        // the new one.
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(fragment, cameraSelector1, imageConfig );
    }

    public CameraStartObserver(CFCameraFragment fragment, QualitySelector qualitySelector, ImageCapture imageCapture, Preview preview, ProcessCameraProvider cameraProvider) {
        this.fragment = fragment;
        this.qualitySelector = qualitySelector;
        this.imageCapture = imageCapture;
        this.preview = preview;
        this.cameraProvider = cameraProvider;
    }
}

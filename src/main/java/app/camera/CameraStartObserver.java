/*
 * Observes the camera facing value and rebuilds the camera use cases on each change. Every change
 * builds a new video recorder on one shared single-thread executor with the given quality
 * selector. It wraps the recorder in a video capture stored on the fragment as pendingMedia and
 * groups that with the image capture and preview. All bound use cases are unbound, and the group
 * is then bound to the fragment's lifecycle for a camera chosen by the new facing.
 */
package app.camera;

import a0.f1_2;
import a0.l2_2;
import a0.n2_2;
import a0.o2_2;
import a0.p1_2;

import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o0.k1_2;
import o0.z0_2;

import app.camera3.l1;

/**
 * Rebinds the photo, video and preview use cases whenever the selected lens facing changes.
 */
public final class CameraStartObserver implements androidx.lifecycle.Observer {

    public final CFCameraFragment fragment;
    public final Preview preview;
    public final o0.y_2 qualitySelector;
    public final ImageCapture imageCapture;
    public final androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    private ExecutorService recorderExecutor;

    @Override
    public final void onChanged(Object o) {
        // The value must be a non-null Integer, because it is unboxed below.
        Integer cameraFacing = (Integer) o;
        Log.d( "CFCameraFragment", "################################################3" );
        Log.d( "CFCameraFragment", "################################################3" );
        Log.d( "CFCameraFragment", "################################################3" );
        Log.d( "CFCameraFragment", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + cameraFacing );
        final l2_2 mainExecutor = o0.i0_2.f0_3;
        o0.g_2.a_2 recorderBuilder = o0.r_2.a();
        // One single-thread executor is created on first use and reused for every recorder.
        if (recorderExecutor == null) {
            recorderExecutor = Executors.newSingleThreadExecutor();
        }
        // The same executor instance is handed to every recorder built by this observer.
        final ExecutorService videoExecutor = recorderExecutor;
        androidx.activity.y_2.l(videoExecutor, "The specified executor can't be null.");
        final o0.y_2 mQualitySelector = qualitySelector;
        androidx.activity.y_2.l(
                mQualitySelector,
                "The specified quality selector can't be null.");

        // Without a video spec on the builder, this fails with IllegalStateException before any
        // recorder is built.
        k1_2 videospec = recorderBuilder.a;
        if (videospec == null) {
            throw new IllegalStateException("Property \"videoSpec\" has not been set");
        }
        // The spec is copied into a builder, given the quality selector and written back, so the
        // recorder uses the chosen quality.
        o0.n_2.a_2 videoSpecBuilder = videospec.f();
        videoSpecBuilder.c(mQualitySelector);
        recorderBuilder.b(videoSpecBuilder.a());

        final o0.i0_2 oe = new o0.i0_2(videoExecutor, recorderBuilder.a(), mainExecutor, mainExecutor);

        z0_2.b_2 builder = new z0_2.b_2<>(oe);
        a0.d OPTION_CAPTURE_TYPE =
                n2_2.y;
        a0.k1_2 mutableConfig =
                builder.a;
        // The config is tagged as video capture before it is wrapped into the use case.
        mutableConfig.T(OPTION_CAPTURE_TYPE, o2_2.b_2.VIDEO_CAPTURE);
        // pendingMedia is replaced on every facing change, so code using it should read it again
        // after a switch.
        fragment.pendingMedia = new z0_2<>(new p0.a_2<>(p1_2.P(mutableConfig)));

        final l1.a_2 imageCaptureConfigBuilder = new l1.a_2();

        // The same image capture and preview are reused across rebinds, and only the video capture
        // is new.
        imageCaptureConfigBuilder.a(this.imageCapture);
        imageCaptureConfigBuilder.a(this.fragment.pendingMedia);
        imageCaptureConfigBuilder.a(this.preview);
        final l1 imageConfig = imageCaptureConfigBuilder.b();

        // Select the camera by lens facing
        int lensFacing = cameraFacing;
        LinkedHashSet<x.o_2> filters = new LinkedHashSet<>();
        androidx.activity.y_2.n("The specified lens facing is invalid.", lensFacing != -1);
        filters.add(new f1_2(lensFacing));
        final x.r_2 cameraSelector1 = new x.r_2(filters);

        // Everything is unbound first so the previous camera's use cases are released before the
        // new group binds.
        cameraProvider.unbindAll();
        try {
            cameraProvider.bindToLifecycle(fragment, cameraSelector1, imageConfig );
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.e("CFCameraFragment", "bindToLifecycle failed", e);
        }
    }

    public CameraStartObserver(CFCameraFragment fragment, o0.y_2 qualitySelector, ImageCapture imageCapture, Preview preview, androidx.camera.lifecycle.ProcessCameraProvider cameraProvider) {
        this.fragment = fragment;
        this.qualitySelector = qualitySelector;
        this.imageCapture = imageCapture;
        this.preview = preview;
        this.cameraProvider = cameraProvider;
    }
}

/*
 * Rebinds the camera each time an observed lens-facing value changes. onChanged groups the preview
 * with the optional image capture and resolves the fragment's view lifecycle owner. Unless that
 * owner is destroyed, it releases every bound use case and binds the group to a camera chosen by
 * lens facing. Any path that ends without a bound camera, whether from a destroyed lifecycle or a
 * rejected bind, is reported through the fragment's onCameraBindFailed.
 */
package app.camera;

import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.LinkedHashSet;

public final class CameraLensObserver implements androidx.lifecycle.Observer {
    public final CFCameraFragment2 cameraFragment;
    public final Preview preview;
    public final ImageCapture imageCapture;
    public final ProcessCameraProvider cameraProvider;

    public CameraLensObserver(CFCameraFragment2 cameraFragment, Preview preview, ImageCapture imageCapture,
            ProcessCameraProvider cameraProvider) {
        this.cameraFragment = cameraFragment;
        this.preview = preview;
        this.imageCapture = imageCapture;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final void onChanged(Object value) {
        // The observed value is the lens facing as an Integer, and it is passed straight into the
        // lens filter below.
        Integer i = (Integer) value;
        int defaultFlag = CFCameraFragment2.defaultFlag;
        CFCameraFragment2 fragment = this.cameraFragment;
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + i);
        UseCaseGroup.Builder configBuilder = new UseCaseGroup.Builder();
        configBuilder.addUseCase(this.preview);
        ImageCapture imageCapture = this.imageCapture;
        // Image capture is optional; when it is null only the preview is bound, so the group never
        // lacks a preview.
        if (imageCapture != null) {
            configBuilder.addUseCase(imageCapture);
        }
        UseCaseGroup cameraConfig = configBuilder.build();
        int lensFacing = i;
        // The view lifecycle owner, not the fragment itself, scopes the binding, so the camera is
        // released with the fragment's view; if the view does not exist yet, this throws instead.
        LifecycleOwner lifecycle = fragment.getViewLifecycleOwnerLiveData().getValue();
        if (lifecycle == null) {
            throw new IllegalStateException("getSafeLifecycleOwner before onCreateView");
        }
        Camera camera;
        // A destroyed owner cannot take a binding, so it is handled the same way as a failed bind.
        if (lifecycle.getLifecycle().getCurrentState().equals(Lifecycle.State.DESTROYED)) {
            camera = null;
        } else {
            LinkedHashSet<CameraFilter> cameraSelectors = new LinkedHashSet<>();
            androidx.activity.y_2.n("The specified lens facing is invalid.", lensFacing != -1);
            LensFacingCameraFilter backSelector = new LensFacingCameraFilter(lensFacing);
            cameraSelectors.add(backSelector);
            CameraSelector selector = new CameraSelector(cameraSelectors);
            ProcessCameraProvider cameraProvider = this.cameraProvider;
            // Use cases bound for the previous lens are cleared before the same preview and
            // capture instances are bound again; if the bind below then fails, nothing stays
            // bound.
            cameraProvider.unbindAll();
            try {
                camera = cameraProvider.bindToLifecycle(lifecycle, selector, cameraConfig);
            } catch (IllegalArgumentException | IllegalStateException e) {
                Log.e("CFCameraFragment2", "bindToLifecycle failed", e);
                camera = null;
            }
        }
        if (camera == null) {
            fragment.onCameraBindFailed();
        }
    }
}

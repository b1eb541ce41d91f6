package app.camera;

import a0.f1_2;

import android.util.Log;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.LinkedHashSet;

import app.camera3.l1;
import app.camera3.t0_2;

/**
 * Rebuilds the camera use cases for each lens-facing value it receives; if no camera results, the
 * fragment is told through onCameraBindFailed.
 */
public final class CameraLensObserver implements androidx.lifecycle.u_2 {
    public final CFCameraFragment2 cameraFragment;
    public final t0_2 preview;
    public final x.i0_2 imageCapture;
    public final androidx.camera.lifecycle.e_2 cameraProvider;

    public CameraLensObserver(CFCameraFragment2 cameraFragment, t0_2 preview, x.i0_2 imageCapture,
            androidx.camera.lifecycle.e_2 cameraProvider) {
        this.cameraFragment = cameraFragment;
        this.preview = preview;
        this.imageCapture = imageCapture;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final void b(Object value) {
        // The value is cast straight to Integer, so any other type throws ClassCastException, and
        // a null throws NullPointerException when unboxed below.
        Integer i = (Integer) value;
        int defaultFlag = CFCameraFragment2.defaultFlag;
        CFCameraFragment2 fragment = this.cameraFragment;
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + i);
        l1.a_2 configBuilder = new l1.a_2();
        configBuilder.a(this.preview);
        x.i0_2 imageCapture = this.imageCapture;
        // imageCapture may be null, and then only the preview goes into the configuration.
        if (imageCapture != null) {
            configBuilder.a(imageCapture);
        }
        l1 cameraConfig = configBuilder.b();
        int lensFacing = i;
        androidx.fragment.app.r0_2 lifecycle = fragment.f0;
        // f0 is only available once the fragment view exists; calling this earlier throws.
        if (lifecycle == null) {
            throw new IllegalStateException("getSafeLifecycleOwner before onCreateView");
        }
        lifecycle.e();
        x.j_2 camera;
        // A destroyed lifecycle skips selection and leaves camera null, which is reported as a
        // bind failure below.
        if (lifecycle.i.c.equals(androidx.lifecycle.i_2.b_2.DESTROYED)) {
            camera = null;
        } else {
            LinkedHashSet<x.o_2> cameraSelectors = new LinkedHashSet<>();
            androidx.activity.y_2.n("The specified lens facing is invalid.", lensFacing != -1);
            f1_2 backSelector = new f1_2(lensFacing);
            cameraSelectors.add(backSelector);
            x.r_2 selector = new x.r_2(cameraSelectors);
            androidx.camera.lifecycle.e_2 cameraProvider = this.cameraProvider;
            cameraProvider.d();
            camera = cameraProvider.a(lifecycle, selector, cameraConfig);
        }
        if (camera == null) {
            fragment.onCameraBindFailed();
        }
    }
}

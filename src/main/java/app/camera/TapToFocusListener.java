package app.camera;

import android.util.Log;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.concurrent.TimeUnit;

import app.camera3.t0_2;

/**
 * On click, focuses and meters at the point last written into touchPoint.
 */
public final class TapToFocusListener implements View.OnClickListener {
    public final CFCameraFragment2 fragment;
    public final float[] touchPoint;
    public final t0_2 cameraProvider;

    public TapToFocusListener(CFCameraFragment2 fragment, float[] touchPoint, t0_2 cameraProvider) {
        this.fragment = fragment;
        this.touchPoint = touchPoint;
        this.cameraProvider = cameraProvider;
    }

    public final void onClick(View it) {
        int defaultFlag = CFCameraFragment2.defaultFlag;
        Log.d("CFCameraFragment2", "focus: " + touchPoint[0] + " " + touchPoint[1]);
        x.j_2 camera = cameraProvider.c();
        // With no camera, the tap is only logged.
        if (camera != null) {
            x.k_2 cameraControl = camera.a();
            // The stored values are view coordinates, turned into a metering point by the
            // preview's factory.
            x.q0_2 focusPoint = ((PreviewView) fragment.binding.h).getMeteringPointFactory().a(this.touchPoint[0], this.touchPoint[1]);
            x.c0_2.a_2 actionBuilder = new x.c0_2.a_2(focusPoint);
            // focus/metering is cancelled automatically after 3 seconds
            actionBuilder.d = TimeUnit.SECONDS.toMillis(3L);
            x.c0_2 focusAction = new x.c0_2(actionBuilder);
            cameraControl.b();
            cameraControl.i(focusAction);
        } else {
            Log.d("CFCameraFragment2", "camera is null");
        }
    }
}

/*
 * Receives a CameraX still-image capture result for a CFCameraFragment2 and forwards the saved URI
 * to a PickResultCallback on the main thread. The receiver is the host activity when it implements
 * that interface, otherwise the fragment's resultListener. Delivery is wrapped in a
 * PickResultRunnable together with 0x0a and posted through runOnUiThread.
 */
package com.valtelin.client.component.fragment;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.camera2.PickResultRunnable;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

public final class CFCameraFragment2CaptureListener
    implements ImageCapture.OnImageSavedCallback
{

    public final CFCameraFragment2 fragment;

    public CFCameraFragment2CaptureListener(CFCameraFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults result) {
        Uri saveLocation = result.getSavedUri();
        Log.d("CFCameraFragment2", "result " + saveLocation);
        CFCameraFragment2.PickResultCallback resultCallback;
        int flag = CFCameraFragment2.defaultFlag;
        FragmentActivity host = fragment.getActivity();
        if(
                host instanceof CFCameraFragment2.PickResultCallback
        ) {
            resultCallback = (CFCameraFragment2.PickResultCallback) host;
        } else {
            resultCallback = fragment.resultListener;
        }
        if (resultCallback != null) {
            // The activity is fetched again because it is needed to post the runnable. If the
            // fragment has been detached by now, the result is dropped. runOnUiThread is used
            // because CameraX runs onImageSaved on the executor given to takePicture, which need
            // not be the main thread.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new PickResultRunnable(
                        resultCallback,
                        0x0a,
                        saveLocation));
            }
        }
    }

    @Override
    public void onError(ImageCaptureException exception) {
        // Failures are only logged, and no PickResultCallback is notified.
        Log.e("CFCameraFragment2", "capture failed", exception);
    }
}

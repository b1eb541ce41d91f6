/*
 * Receives the result of a CameraX still-image capture for a CFCameraFragment and passes the saved
 * file's URI to one receiver. On success the URI is logged first. It then goes to the host
 * activity if that activity implements CaptureResultCallback, otherwise to the fragment's
 * captureListener. Failures are only logged.
 */
package com.valtelin.client.component.fragment;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

public final class CFCameraCaptureListener
        implements ImageCapture.OnImageSavedCallback
{
    /**
     * The host activity and captureListener are read from this fragment when the capture
     * completes, not when the listener is built.
     */
    public final CFCameraFragment fragment;

    public CFCameraCaptureListener(CFCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults result) {
        Uri saveLocation = result.getSavedUri();
        Log.d("CFCameraFragment", "result " + saveLocation);
        CFCameraFragment.CaptureResultCallback resultCallback;
        int flag = CFCameraFragment.defaultFlag;
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the saved URI is only logged.
        if (activity == null) {
            return;
        }
        // The activity takes precedence. A non-implementing activity falls back to
        // captureListener.
        if(
                activity instanceof CFCameraFragment.CaptureResultCallback
        ) {
            resultCallback = (CFCameraFragment.CaptureResultCallback) activity;
        } else {
            resultCallback = fragment.captureListener;
        }
        // If the activity does not implement the interface and captureListener is null, the saved
        // image is reported to no one.
        if (resultCallback != null) {
            resultCallback.onImageCaptured(saveLocation);
        }
    }

    @Override
    public void onError(ImageCaptureException exception) {
        // No callback hears about a failure, so receivers only ever see successful captures.
        Log.e("CFCameraFragment", "capture failed", exception);
    }
}

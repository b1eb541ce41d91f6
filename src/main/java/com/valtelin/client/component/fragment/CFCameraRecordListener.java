/*
 * Listens to CameraX video recording events for a CFCameraFragment and reports the finished file.
 * Every event is logged, but only a Finalize event is acted on. Its output URI goes to the host
 * activity if that activity implements CaptureResultCallback, otherwise to the fragment's
 * captureListener. A Finalize that carries an error is logged with its error code and cause and
 * reported to no one.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import androidx.camera.video.OutputResults;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

/**
 * The raw Consumer type makes accept take Object and cast it, so this listener may only be
 * registered where VideoRecordEvent instances are delivered; anything else throws
 * ClassCastException.
 */
public final class CFCameraRecordListener implements Consumer {
    public final CFCameraFragment fragment;

    public CFCameraRecordListener(CFCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object surface) {

        VideoRecordEvent event = (VideoRecordEvent) surface;
        Log.d("CFCameraFragment", "record event " + event);
        // Start, status, pause and resume events stop here after being logged.
        if (event instanceof VideoRecordEvent.Finalize) {

            CFCameraFragment.CaptureResultCallback resultListener;
            int flag = CFCameraFragment.defaultFlag;
            FragmentActivity activity = fragment.getActivity();
            if(
                    activity instanceof CFCameraFragment.CaptureResultCallback
            ) {
                resultListener = (CFCameraFragment.CaptureResultCallback) activity;
            } else {
                resultListener = fragment.captureListener;
            }
            OutputResults finalize = ((VideoRecordEvent.Finalize) event).getOutputResults();
            if (((VideoRecordEvent.Finalize) event).hasError()) {
                Log.e("CFCameraFragment", "record error " + ((VideoRecordEvent.Finalize) event).getError(),
                        ((VideoRecordEvent.Finalize) event).getCause());
                return;
            }
            if (resultListener != null) {
                resultListener.onVideoCaptured(finalize.getOutputUri());
            }
        }
    }
}

package com.valtelin.client.component.fragment;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import recording.RecordEvent;
import recording.RecordOutput;

import util.SurfaceConsumer;

/**
 * Acts only on Finalized record events. All other events are just logged.
 */
public final class CFCameraRecordListener implements SurfaceConsumer {
    public final CFCameraFragment fragment;

    public CFCameraRecordListener(CFCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object surface) {

        // Any object that is not a RecordEvent throws ClassCastException here.
        RecordEvent event = (RecordEvent) surface;
        Log.d("CFCameraFragment", "record event " + event);
        if (event instanceof RecordEvent.Finalized) {

            CFCameraFragment.CaptureResultCallback resultListener;
            int flag = CFCameraFragment.defaultFlag;
            FragmentActivity activity = fragment.l();
            // A host activity implementing the callback wins over captureListener. A null activity
            // falls through to captureListener.
            if(
                    activity instanceof CFCameraFragment.CaptureResultCallback
            ) {
                resultListener = (CFCameraFragment.CaptureResultCallback) activity;
            } else {
                resultListener = fragment.captureListener;
            }
            RecordOutput finalize = ((RecordEvent.Finalized) event).outputResults;
            // If neither callback exists, the recorded URI is dropped without notice.
            if (resultListener != null) {
                resultListener.onVideoCaptured(finalize.uri());
            }
        }
    }
}

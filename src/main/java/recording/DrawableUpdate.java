/*
 * Runs once per long press. It does nothing while the sweep is already playing; otherwise, on the
 * recording screen, it opens a video output and hands the Recording to a SweepEndListener on the
 * animator, then starts the sweep.
 */
package recording;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.core.content.ContextCompat;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.CFCameraRecordListener;

import java.io.File;

import app.camera.SweepEndListener;

/**
 * What a long press on the shutter starts: the sweep animation of the shutter button. Kind 3 (the
 * CFCameraFragment screen) also records a video for as long as the sweep runs, into the MediaStore or
 * the camera cache directory as its photos go; kind 4 (CFCameraFragment2, which binds no video
 * capture) only runs the sweep.
 */
public final class DrawableUpdate implements Runnable {
    public final Object fragment;
    public final Context context;
    public final ObjectAnimator animator;
    public final int kind;

    public DrawableUpdate(Object fragment, Context context, ObjectAnimator animator, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A press during a running sweep is ignored, so it neither restarts the sweep nor begins a
        // second recording.
        if (animator.isRunning()) {
            return;
        }
        if (kind == 3) {
            Recording recording = startRecording((CFCameraFragment) fragment);
            // When no recording started, the sweep is not started either, so this screen never
            // animates the button without video.
            if (recording == null) {
                return;
            }
            // Listeners left from an earlier press are removed first, so only the new recording's
            // listener is attached for this sweep.
            animator.removeAllListeners();
            animator.addListener(new SweepEndListener((CFCameraFragment) fragment, recording));
        }
        animator.start();
    }

    private Recording startRecording(CFCameraFragment fragment) {
        VideoCapture<Recorder> videoCapture = fragment.pendingMedia;
        // The video capture exists once the camera is bound.
        if (videoCapture == null) {
            Log.d("CFCameraFragment", "video capture not bound");
            return null;
        }
        PendingRecording pending;
        // The saved-state flag defaults to true, so the MediaStore branch is taken unless the
        // caller switched it off.
        if (fragment.viewModel.savedStateHandle.<Boolean>getLiveData("ARG_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE).getValue()) {
            ContentValues values = new ContentValues();
            values.put("_display_name", fragment.generateFileName());
            // The relative path is set only on SDK 29 and above; for example, a dirname of "cam"
            // gives "Movies/cam".
            if (28 < Build.VERSION.SDK_INT) {
                values.put("relative_path", "Movies/"
                        + fragment.viewModel.savedStateHandle.<String>getLiveData("ARG_MEDIASTORE_DIRNAME", "").getValue());
            }
            ContentResolver contentResolver = context.getContentResolver();
            pending = videoCapture.getOutput().prepareRecording(context,
                    new MediaStoreOutputOptions.Builder(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                            .setContentValues(values).build());
        } else {
            // The cache branch uses the same generated name, with ".mjpeg" appended, inside the
            // camera cache directory.
            File file = new File(fragment.getCameraCacheDir(context), fragment.generateFileName() + ".mjpeg");
            pending = videoCapture.getOutput().prepareRecording(context, new FileOutputOptions.Builder(file).build());
        }
        // Recording events are delivered on the main thread to CFCameraRecordListener, and the
        // returned Recording is the one passed to the sweep's listener.
        return pending.start(ContextCompat.getMainExecutor(context), new CFCameraRecordListener(fragment));
    }
}

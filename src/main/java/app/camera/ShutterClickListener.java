/*
 * Handles the shutter button for the camera fragment. It first plays the system camera click sound
 * unless the notification volume is zero. It then has the image capture take a picture, either
 * into the shared media store images collection or into a file in the fragment's camera cache
 * directory, as chosen by a saved-state flag. Both paths deliver the result to a new capture
 * listener on the main thread.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;

import com.valtelin.client.component.fragment.CFCameraCaptureListener;
import com.valtelin.client.component.fragment.CFCameraFragment;

import java.io.File;
import java.util.concurrent.Executor;

import app.log.DebugLog;

/**
 * Plays the shutter sound and takes a picture into the media store or the camera cache directory.
 */
public final class ShutterClickListener implements View.OnClickListener {
    
    public final CFCameraFragment fragment;
    public final Context context;
    public final ImageCapture imageCapture;

    @Override public void onClick(View v) {
        CFCameraFragment fragment = this.fragment;
        Context context = this.context;
        
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        DebugLog.log("volumn:", currentVol, "CFCameraFragment");
        // The sound follows the notification stream, so a volume of 0 skips it entirely.
        if(0 != currentVol) {
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            // create returns null when the sound cannot be loaded, and the picture is then still
            // taken silently.
            if (null != mp) {
                // Each player releases itself when playback ends, so repeated clicks do not pile
                // up players.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        }

        // The flag defaults to true, so the media store path is used unless it was explicitly set
        // false.
        if ((Boolean) fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE).getValue()) {
            final ContentValues values = new ContentValues();
            values.put( "_display_name",
                    fragment.generateFileName());
            values.put( "mime_type",
                    "image/jpeg");
            // relative_path exists only from API 29, and on 28 or lower the image goes to the
            // collection's default location.
            if (28 < Build.VERSION.SDK_INT) {
                String relativePath = "Pictures/"
                        + (String) fragment.viewModel.savedStateHandle.getLiveData("ARG_MEDIASTORE_DIRNAME", "").getValue();
                values.put( "relative_path", relativePath);
            }

            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final ImageCapture.OutputFileOptions outputFileOptions =
                    new ImageCapture.OutputFileOptions(null, contentResolver, uri, values);
            final Executor callbackExecutor = ContextCompat.getMainExecutor(context);
            final CFCameraCaptureListener listener = new CFCameraCaptureListener(fragment);
            imageCapture.takePicture(outputFileOptions, callbackExecutor, listener);

        } else {
           final File cameraPrivateDir = fragment.getCameraCacheDir(context);
           // Here the ".jpg" extension is added by hand, while the media store row gets only the
           // display name and the image/jpeg mime type.
           final File saveLocation = new File(cameraPrivateDir, fragment.generateFileName() + ".jpg");
           final ImageCapture.OutputFileOptions outputFileOptions =
                   new ImageCapture.OutputFileOptions(saveLocation, null, null, null);
           final Executor callbackExecutor = ContextCompat.getMainExecutor(context);
           final CFCameraCaptureListener listener = new CFCameraCaptureListener(fragment);
           imageCapture.takePicture(outputFileOptions, callbackExecutor, listener);
        }
    }

    public ShutterClickListener(
            CFCameraFragment fragment,
            Context context,
            ImageCapture imageCapture
    ) {
        this.fragment = fragment;
        this.context = context;
        this.imageCapture = imageCapture;
    }
}

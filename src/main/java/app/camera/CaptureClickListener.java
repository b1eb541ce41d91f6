/*
 * Handles the shutter button: it plays a click sound when the notification volume is up, then
 * takes one picture with image capture. Where the JPEG goes depends on a saved-state flag in the
 * fragment's pick view model: either a MediaStore image row under Pictures or a file in the
 * fragment's camera cache directory. Completion is reported to a CFCameraFragment2CaptureListener
 * on the main thread.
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
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;

import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.valtelin.client.component.fragment.CFCameraFragment2CaptureListener;

import java.io.File;
import java.util.concurrent.Executor;

public final class CaptureClickListener implements View.OnClickListener {
    public final ImageCapture imageCapture;
    public final CFCameraFragment2 fragment;
    public final Context context;

    public CaptureClickListener(CFCameraFragment2 fragment, Context context, ImageCapture imageCapture) {
        this.fragment = fragment;
        this.context = context;
        this.imageCapture = imageCapture;
    }

    @Override
    public final void onClick(View v) {
        int defaultFlag = CFCameraFragment2.defaultFlag;
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        Log.d("CFCameraFragment2", "volumn:" + volume);
        // The shutter sound follows the notification stream, so at volume 0 it is skipped and a
        // muted phone stays silent.
        if (volume != 0) {
            final MediaPlayer _mShutterPlayer;
            _mShutterPlayer = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            // create returns null when the sound file cannot be played; the capture still goes
            // ahead without sound.
            if (_mShutterPlayer != null) {
                _mShutterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each click creates its own player, which is released once playback
                        // finishes so players do not pile up across clicks.
                        mp.release();
                    }
                });
                _mShutterPlayer.start();
            }
        }
        ImageCapture.OutputFileOptions outputOptions;
        Boolean pick_enabled_mediastore = (Boolean) fragment.pickViewModel.savedState
                .getLiveData("PickPhotoModel.ARG_PARAM_CAMERA_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE).getValue();
        // The flag defaults to TRUE, so when it was never set the image goes to MediaStore.
        if (pick_enabled_mediastore) {
            ContentValues values = new ContentValues();
            values.put("_display_name", fragment.generateFileName());
            values.put("mime_type", "image/jpeg");
            // RELATIVE_PATH exists from API 29. For example, dirName "Selfies" gives
            // "Pictures/Selfies" and the default empty name gives plain "Pictures/". On older
            // versions the column is left out.
            if (Build.VERSION.SDK_INT > 28) {
                StringBuilder pathBuilder = (new StringBuilder()).append("Pictures/");
                String dirName = (String) fragment.pickViewModel.savedState
                        .getLiveData("PickPhotoModel.ARG_PARAM_CAMERA_MEDIASTORE_DIRNAME", "").getValue();
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, pathBuilder.append(dirName).toString());
            }
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            outputOptions = new ImageCapture.OutputFileOptions(null, contentResolver, uri, values);
        } else {
            File cacheDir = fragment.getCameraCacheDir(context);
            // The cache file name gets .jpg appended here, whereas the MediaStore row gets only
            // the display name plus its mime type.
            File pictureFile = new File(cacheDir, fragment.generateFileName() + ".jpg");
            outputOptions = new ImageCapture.OutputFileOptions(pictureFile, null, null, null);
        }
        // The capture callback is delivered on the main thread through this executor.
        Executor executor = ContextCompat.getMainExecutor(context);
        CFCameraFragment2CaptureListener callback = new CFCameraFragment2CaptureListener(fragment);
        imageCapture.takePicture(outputOptions, executor, callback);
    }
}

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

import com.valtelin.client.component.fragment.CFCameraCaptureListener;
import com.valtelin.client.component.fragment.CFCameraFragment;

import java.io.File;

/**
 * Plays the shutter sound and takes a picture into the media store or the camera cache directory.
 */
public final class ShutterClickListener implements View.OnClickListener {
    
    public final CFCameraFragment fragment;
    public final Context context;
    public final x.i0_2 imageCapture;

    @Override public void onClick(View v) {
        CFCameraFragment fragment = this.fragment;
        Context context = this.context;
        
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        a0.v_2.g("volumn:", currentVol, "CFCameraFragment");
        // The click sound plays only when the notification volume is non-zero, so a silenced
        // device stays quiet.
        if(0 != currentVol) {
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            // MediaPlayer.create returns null when the sound file cannot be opened, so the sound
            // is skipped on such devices.
            if (null != mp) {
                mp.start();
            }
        }

        // Defaults to true. Unless the flag is set to false, photos go to the shared media store.
        if ((Boolean) fragment.viewModel.savedStateHandle.c("ARG_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE).d()) {
            final ContentValues values = new ContentValues();
            values.put( "_display_name",
                    fragment.generateFileName());
            values.put( "mime_type",
                    "image/jpeg");
            // The relative_path column exists only from API 29. Example: dir name "Cam" gives
            // "Pictures/Cam", and an unset name gives "Pictures/".
            if (28 < Build.VERSION.SDK_INT) {
                String relativePath = "Pictures/"
                        + (String) fragment.viewModel.savedStateHandle.c("ARG_MEDIASTORE_DIRNAME", "").d();
                values.put( "relative_path", relativePath);
            }

            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Media store output passes no file, only resolver, collection URI and the column
            // values.
            final x.i0_2.g_2 outputFileOptions =
                    new x.i0_2.g_2(null, contentResolver, uri, values);
            final e0.f_2 callbackExecutor = ac.i_2.v();
            final CFCameraCaptureListener listener = new CFCameraCaptureListener(fragment);
            // The listener receives the saved or failed result on the callback executor.
            imageCapture.J(outputFileOptions, callbackExecutor, listener);

        } else {
           final File cameraPrivateDir = fragment.getCameraCacheDir(context);
           // The cache file gets a ".jpg" suffix. The media store entry gets no suffix in its
           // display name, only the image/jpeg mime type.
           final File saveLocation = new File(cameraPrivateDir, fragment.generateFileName() + ".jpg");
           final x.i0_2.g_2 outputFileOptions =
                   new x.i0_2.g_2(saveLocation, null, null, null);
           final e0.f_2 callbackExecutor = ac.i_2.v();
           final CFCameraCaptureListener listener = new CFCameraCaptureListener(fragment);
           imageCapture.J(outputFileOptions, callbackExecutor, listener);
        }
    }

    public ShutterClickListener(
            CFCameraFragment fragment,
            Context context,
            x.i0_2 imageCapture
    ) {
        this.fragment = fragment;
        this.context = context;
        this.imageCapture = imageCapture;
    }
}

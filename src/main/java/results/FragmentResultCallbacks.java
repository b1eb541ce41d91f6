package results;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.media.ExifBitmapLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import picker.ui.PickPhotoSheet;

/**
 * Fragment results that R8 merged into one class; the kind says which. Kind 2: the gallery sheet
 * (host) finds the faces of the picked image off the main thread and answers the picker in its
 * fragment manager (target) with PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED: the image and
 * its faces, or the error.
 */
public final class FragmentResultCallbacks implements FragmentResultListener {
    public final Object host;
    public final int kind;
    public final Object target;

    public FragmentResultCallbacks(Object host, int kind, Object target) {
        this.host = host;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        PickPhotoSheet sheet = (PickPhotoSheet) host;
        FragmentManager manager = (FragmentManager) target;
        Uri uri = result.getParcelable("KEY_URI");
        Context context = sheet.requireContext();
        Single.fromCallable(() -> {
            Bitmap bitmap = ExifBitmapLoader.loadScaledBitmap(context, uri, new Size(2048, 2048));
            Bundle detected = new Bundle();
            detected.putParcelable("KEY_URI", uri);
            detected.putSerializable("KEY_DETECTED_FACES", sheet.callback.detectFaces(context, bitmap));
            return detected;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                detected -> manager.setFragmentResult("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", detected),
                error -> {
                    Bundle failed = new Bundle();
                    failed.putString("KEY_ERROR", String.valueOf(error.getMessage()));
                    manager.setFragmentResult("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", failed);
                });
    }
}

package app.camera2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.PrCropFragment;

import java.io.File;

import app.profile.listeners.LayoutChangeListener;
import async.TaskHandle;
import app.profile.listeners.MediaExportTask;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Merged main-thread task; the kind picks the job and the types of owner and value.
 * Kind 1 (owner app.camera3.ImageReaderWrapper, value its listener): a new image is available.
 * Kind 7 (owner PrCropFragment, value Context): the crop is computed, so its output goes to the
 * crop cache as a PNG (MediaExportTask kind 0, on an io thread) and the requesting screen is asked
 * for with that file as the photo (event 6).
 * Kind 8 (owner LayoutChangeListener, value its LayoutManager): scroll the list preview to the
 * picked item.
 */
public final class RunnableTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public RunnableTask(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Kind 1 (owner app.camera3.ImageReaderWrapper, value its ImageListener): tells the
                // listener that the reader has an image (CameraX AndroidImageReaderProxy's dispatch).
                ((cameracore.ImageReaderSource.ImageListener) value).onImageAvailable((cameracore.ImageReaderSource) owner);
                break;
            case 7: {
                PrCropFragment fragment = (PrCropFragment) owner;
                Context context = (Context) value;
                File cacheDir = new File(context.getCacheDir(), "cropcache");
                // A new name per crop, so image loaders never serve an earlier crop for it.
                File cropFile = new File(cacheDir, "crop_" + System.currentTimeMillis() + ".png");
                MediaExportTask task = new MediaExportTask(cacheDir, fragment.inputPipeline.getOutput(), cropFile);
                fragment.disposable = TaskHandle.of(Observable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(uri -> {
                            fragment.photoViewModel.savedState.set("RequestingModel.KEY_PHOTO_URI", (Uri) uri);
                            fragment.photoViewModel.savedState.set("RequestingModel.KEY_EVENT", 6);
                        }, error -> Log.e("PrCropFragment", "crop cache failed", (Throwable) error)));
                break;
            }
            case 8: {
                LayoutChangeListener listener = (LayoutChangeListener) owner;
                ((RecyclerView.LayoutManager) value).scrollToPosition(listener.fragment.pickedIndex);
                break;
            }
        }
    }
}

/*
 * Failure callback for one image of a loadStyleImages run; every image of the same run shares one
 * counter and one image array.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import callbacks.LoadCallback;

import com.valtelin.cartoonface.wire.StyleImage;

import java.util.List;

public final class RetryCountingCallback extends LoadCallback {

    /**
     * The one-element array created in loadStyleImages, also passed to ImagesLoadedObserver, so
     * every image's failure raises the same count.
     */
    public final int[] counts;
    public final List urls;
    public final LoadCallback errorCallback;
    public final MutableLiveData imagesLive;

    public RetryCountingCallback(LifecycleOwner owner, int[] counts, List urls, LoadCallback errorCallback, MutableLiveData imagesLive) {
        super(owner);
        this.counts = counts;
        this.urls = urls;
        this.errorCallback = errorCallback;
        this.imagesLive = imagesLive;
    }

    @Override
    public void onResult(Object object) {
        Throwable where = (Throwable) object;
        String STYLE_REQUEST_FAILURE = "failed ";
        Log.e("AbstractRequestingFragment", STYLE_REQUEST_FAILURE, where);
        // every failed image counts; the error is reported once all of them failed
        if (++counts[0] >= urls.size()) {
            errorCallback.post(where);
        } else {
            // Re-setting the unchanged array makes the loadedImages observers run again with the
            // raised count.
            imagesLive.setValue((StyleImage[]) imagesLive.getValue());
        }
    }
}

package app.profile.listeners;

import com.valtelin.cartoonface.wire.StyleInfo;

import callbacks.LoadCallback;

import app.callback.ResultListener;
import app.cartoon.glide.CropRequest;

import livedata.MergedLiveData.StyleTaskListener;

/**
 * Holds everything for one style task: the owning fragment, the style, the crop request, and the
 * loaded and failed callbacks. All are set once in the constructor.
 */
public final class StyleTaskCallback implements StyleTaskListener {
    public final AbstractRequestingFragment owner;
    public final StyleInfo style;
    public final CropRequest info;
    public final LoadCallback onLoaded;
    public final LoadCallback onFailed;

    public StyleTaskCallback(
            AbstractRequestingFragment owner, StyleInfo style, CropRequest info,
            LoadCallback onLoaded, LoadCallback onFailed
    ) {
        this.owner = owner;
        this.style = style;
        this.info = info;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    /**
     * Runs once the ad point, the loaded photo and the user id are all there: the ad point gets
     * the task's values and starts the request with them.
     */
    @Override
    public void onSourcesReady(Object adPoint, Object photoLoaded, Object userId) {
        ((ResultListener) adPoint).onResult(new StyleTaskParams(owner, style, info, (String) userId, onLoaded, onFailed));
    }

}

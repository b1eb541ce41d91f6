package app.profile.listeners;

import com.valtelin.cartoonface.wire.StyleInfo;

import callback.LoadCallback;

import app.cartoon.glide.CropRequest;

import task.StyleTask.StyleTaskListener;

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
            AbstractRequestingFragment.ThumbnailCallback onLoaded, AbstractRequestingFragment.StyleCallback onFailed
    ) {
        this.owner = owner;
        this.style = style;
        this.info = info;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

}

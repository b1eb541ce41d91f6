/*
 * Deferred call that loads style images for the requesting fragment using the values fixed when it
 * was constructed.
 */
package app.profile.listeners;

import app.cartoon.glide.CropRequest;
import callbacks.LoadCallback;

import com.valtelin.cartoonface.wire.StyleInfo;

public final class StyleUpdateTask implements Runnable{

    public final AbstractRequestingFragment fragment;
    public final StyleInfo styleInfo;
    public final CropRequest params;
    public final String styleId;
    public final LoadCallback onSuccess;
    public final LoadCallback onError;


    public StyleUpdateTask(AbstractRequestingFragment fragment, StyleInfo styleInfo, CropRequest params, String styleId, LoadCallback onSuccess, LoadCallback onError) {
        this.fragment = fragment;
        this.styleInfo = styleInfo;
        this.params = params;
        this.styleId = styleId;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void run() {
        // Every run starts a new load with the same arguments. StyleRequestTask installs this task
        // as the fragment's state machine and passes the user id in the styleId position.
        fragment.loadStyleImages(styleInfo, params, styleId, onSuccess, onError);
    }
}

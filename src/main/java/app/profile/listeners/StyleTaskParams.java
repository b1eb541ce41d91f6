/*
 * Holds in final fields the arguments a style image load needs: the requesting fragment, the
 * style, the crop parameters, a style id, and the success and error callbacks. The fields match
 * StyleUpdateTask's constructor in the same order.
 */
package app.profile.listeners;

import com.valtelin.cartoonface.wire.StyleInfo;

import app.cartoon.glide.CropRequest;
import callbacks.LoadCallback;

public final class StyleTaskParams {
    public final AbstractRequestingFragment fragment;
    public final StyleInfo styleInfo;
    public final CropRequest params;
    public final String styleId;
    public final LoadCallback onSuccess;
    public final LoadCallback onError;

    public StyleTaskParams(AbstractRequestingFragment fragment, StyleInfo styleInfo, CropRequest params, String styleId, LoadCallback onSuccess, LoadCallback onError) {
        this.fragment = fragment;
        this.styleInfo = styleInfo;
        this.params = params;
        this.styleId = styleId;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}

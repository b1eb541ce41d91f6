// Stand-in for the ad service behind the requesting screen's ad point (not rebuilt): shows no ad and
// starts the style request at once.
package app.settings;

import android.util.Log;

import app.callback.ResultListener;
import app.profile.listeners.StyleTaskParams;

/**
 * Stand-in for the ad service behind the requesting screen's "ad point" (made by
 * ResponseEncoder(1) through Providers.resultListenerValue). The ad service is not rebuilt: no ad
 * is loaded or shown, and a style request starts at once with the values it is handed.
 */
public final class SettingsStore implements ResultListener {

    /** Photo, settings and user id are ready: starts the request (the ad would show around it). */
    @Override
    public void onResult(StyleTaskParams p) {
        p.fragment.loadStyleImages(p.styleInfo, p.params, p.styleId, p.onSuccess, p.onError);
    }

    /** The settings with the ad options are loaded; with no ad service there is nothing to preload. */
    @Override
    public void onFinished() {
        Log.d("SettingsStore", "settings ready; ad stand-in preloads nothing");
    }
}

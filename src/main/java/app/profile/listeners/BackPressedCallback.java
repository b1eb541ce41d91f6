/*
 * Intercepts the system back press while enabled and, instead of leaving the screen, writes event
 * code 5 into the theme list's requesting model saved state under "RequestingModel.KEY_EVENT".
 */
package app.profile.listeners;

import androidx.activity.OnBackPressedCallback;

import com.valtelin.client.cartoon.profile.PrThemeListFragment;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final PrThemeListFragment fragment;

    public BackPressedCallback(PrThemeListFragment fragment) {
        // Passing true registers the callback as enabled, so it consumes back presses until it is
        // disabled.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        RequestingViewModel model = fragment.requestingModel;
        model.getClass();
        model.savedState.set("RequestingModel.KEY_EVENT", 5);
    }
}

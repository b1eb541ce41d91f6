/*
 * Click listener shared by four screens, with kind picking the action. The preview screen goes
 * back through the activity, and the theme apps screen writes a close event into saved state. The
 * theme list starts a refresh, and for any other kind the camera screen asks for camera
 * permission.
 */
package app.profile.listeners;

import android.view.View;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.PrThemeAppsFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.Map;

import common.LazyValue;

public final class PageClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment fragment;
    public final int kind;

    public PageClickListener(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                var fragment = (PrListPreviewFragment) this.fragment;
                int viewTypeItem = PrListPreviewFragment.VIEW_TYPE_ITEM;
                // The activity's onBackPressed goes through its back dispatcher, so enabled
                // callbacks registered there get the press before the default behaviour.
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 1: {
                var fragment = (PrThemeAppsFragment) this.fragment;
                // Closing is requested by writing "EVENT_CLOSE" into the model's saved state, not
                // by popping the fragment here.
                fragment.model.savedState.set("ShowThemeAppModel.KEY_EVENT", "EVENT_CLOSE");
                break;
            }
            case 2: {
                var fragment = (PrThemeListFragment) this.fragment;
                LazyValue<Map<String, Integer>, Void> categoryIndexCache = PrThemeListFragment.categoryIndexCache;

                // setRefreshing(true) only shows the spinner and never fires the refresh listener,
                // so the layout is enabled and shown as refreshing, and onRefresh is then called
                // directly.
                fragment.binding.swipeRefresh.setEnabled(true);
                fragment.binding.swipeRefresh.setRefreshing(true);
                fragment.refreshListener.onRefresh();
                break;
            }
            default: {
                var fragment = (CFCameraFragment2) this.fragment;
                int defaultFlag = CFCameraFragment2.defaultFlag;
                fragment.requestCameraPermissions();
                break;
            }
        }
    }
}

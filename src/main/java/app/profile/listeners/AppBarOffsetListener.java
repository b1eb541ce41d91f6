package app.profile.listeners;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.FirstFragmentBinding;

/**
 * isCollapsed is false once the bar has scrolled its whole range, and true otherwise.
 */
public final class AppBarOffsetListener implements AppBarLayout.a_2 {

    public final FirstFragment fragment;

    public AppBarOffsetListener(FirstFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void a(int offset) {
        FirstFragment fragment = this.fragment;
        FirstFragmentBinding binding = fragment.binding;
        // Offsets are ignored while binding is null.
        if (binding == null) {
            return;
        }
        // Offsets are zero or negative. For example, a range of 200 is met at -200 or below.
        if (-offset >= binding.appBarLayout.getTotalScrollRange()){
            // The flag limits each live value to one update per transition, not one per offset
            // event.
            if(fragment.isCollapsed){
                fragment.isCollapsed = false;
                fragment.subtitleLive.k(fragment.subtitleLive.d());
            }
            // pendingAction runs at most once and is cleared right after it runs.
            if (fragment.pendingAction != null){
                fragment.pendingAction.run();
                fragment.pendingAction = null;
            }
        }else{
            if(!fragment.isCollapsed){
                fragment.isCollapsed = true;
                fragment.titleLive.k(fragment.titleLive.d());
            }
        }
    }
}

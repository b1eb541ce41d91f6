/*
 * Reacts to scrolling of the first screen's app bar. When the bar is fully collapsed, it turns the
 * fragment's navigation flag off and runs any pending action. When the bar is even partly
 * expanded, it turns the flag back on. Each switch re-posts the current subtitle or title so that
 * its observers redraw it.
 */
package app.profile.listeners;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentFirstBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final FirstFragment fragment;

    public AppBarOffsetListener(FirstFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        FirstFragment fragment = this.fragment;
        FragmentFirstBinding binding = fragment.binding;
        // The view may already be gone, so there is nothing to check.
        if (binding == null) {
            return;
        }
        // The offset is 0 when the bar is expanded and falls to minus the total range when it is
        // collapsed. For example, with a range of 300 and an offset of -300, 300 >= 300 holds, so
        // the bar counts as collapsed.
        if (-offset >= binding.appBarLayout.getTotalScrollRange()){
            if(fragment.useNavigation){
                fragment.useNavigation = false;
                fragment.subtitleLiveData.setValue(fragment.subtitleLiveData.getValue());
            }
            // The action is cleared after it runs, so each pending action fires at most once.
            if (fragment.pendingRunnable != null){
                fragment.pendingRunnable.run();
                fragment.pendingRunnable = null;
            }
        }else{
            if(!fragment.useNavigation){
                fragment.useNavigation = true;
                fragment.titleLiveData.setValue(fragment.titleLiveData.getValue());
            }
        }
    }
}

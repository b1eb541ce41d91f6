/*
 * Runs when the pager settles on a page: the bar of the tab at that position becomes visible and
 * every other tab's bar is set to GONE.
 */
package editorui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shows the control bar of the selected tab and hides the others.
 */
public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabSetup setup;

    public TabPageChangeListener(TabSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < setup.tabs.size(); i++) {
            View barView = setup.tabs.get(i).barView;
            // Tabs added without a bar are skipped.
            if (barView != null) {
                barView.setVisibility(i == position ? View.VISIBLE : View.GONE);
            }
        }
    }
}

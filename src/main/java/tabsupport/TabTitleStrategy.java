/*
 * Gives TabLayoutMediator the tab titles: each tab gets the title resource of the entry at the
 * same index in the setup's tab list.
 */
package tabsupport;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import editorui.TabSetup;

/**
 * Titles each tab with its entry's title.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final TabSetup setup;

    public TabTitleStrategy(TabSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes setup.tabs directly, so the list needs an entry for every page.
        tab.setText(setup.tabs.get(position).titleRes);
    }
}

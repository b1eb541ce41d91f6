package editorui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages of the editor's tabs, made by each tab's factory as children of the editor.
 */
public final class TabAdapter extends FragmentStateAdapter {
    public final TabSetup setup;

    public TabAdapter(TabSetup setup, Fragment fragment) {
        super(fragment);
        this.setup = setup;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) setup.tabs.get(position).pageFactory.get();
    }

    @Override
    public int getItemCount() {
        return setup.tabs.size();
    }
}

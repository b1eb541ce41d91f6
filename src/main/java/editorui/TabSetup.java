package editorui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The editor's bottom tabs: for each tab its title, the factory of its page fragment and the
 * control bar shown above the pager while the tab is selected.
 */
public final class TabSetup {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final ArrayList<Tab> tabs = new ArrayList<>();

    public TabSetup(ViewPager2 pager, TabLayout tabLayout) {
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public void addTab(int titleRes, Supplier pageFactory, View barView) {
        tabs.add(new Tab(titleRes, pageFactory, barView));
    }

    public static final class Tab {
        public final int titleRes;
        public final Supplier pageFactory;
        public final View barView;

        public Tab(int titleRes, Supplier pageFactory, View barView) {
            this.titleRes = titleRes;
            this.pageFactory = pageFactory;
            this.barView = barView;
        }
    }
}

/*
 * Groups the style list's six views under a CoordinatorLayout root. The constructor only stores
 * them, so whoever builds this passes views already looked up.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the style list (fragment_pr_theme_list), all set once.
 */
public final class FragmentPrThemeListBinding {
    public final CoordinatorLayout root;

    public final ProgressBar progressBar;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    /**
     * No null checks are made here: a null argument simply stays null in its field.
     */
    public FragmentPrThemeListBinding(CoordinatorLayout root, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

/*
 * Groups four views of the history detail screen under a FrameLayout root. The constructor stores
 * each argument in its field and does nothing else, with no lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the history detail screen (fragment_pr_history_item) that it keeps.
 */
public final class HistoryItemBinding {
    public final FrameLayout root;

    public final FloatingActionButton fabShare;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    /**
     * All four view types differ, so passing two arguments in swapped order fails to compile.
     */
    public HistoryItemBinding(FrameLayout root, FloatingActionButton fabShare, RecyclerView recyclerView, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.fabShare = fabShare;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

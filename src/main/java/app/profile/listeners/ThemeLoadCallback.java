/*
 * Completion callback that counts finished theme loads in a shared one-element array. When the
 * count reaches total and flag[0] is still 0, it posts a FragmentTask to the root view, so the
 * task runs later on the main thread.
 */
package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import java.util.Map;

import common.LazyValue;
import app.tasks.FragmentTask;
import kotlin.jvm.functions.Function0;

public final class ThemeLoadCallback implements Function0 {
    public final PrThemeListFragment fragment;
    /**
     * One-element arrays let every callback built with the same arrays share and update a single
     * counter and flag.
     */
    public final int[] counter;
    public final int total;
    public final int[] flag;

    public ThemeLoadCallback(PrThemeListFragment fragment, int[] counter, int total, int[] flag) {
        this.fragment = fragment;
        this.counter = counter;
        this.total = total;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        LazyValue<Map<String, Integer>, Void> categoryIndexCache = PrThemeListFragment.categoryIndexCache;
        PrThemeListFragment fragment = this.fragment;

        fragment.getClass();
        // The counter is incremented before the comparison. With total 3 the third invoke posts
        // the task, and because the test is >=, every later call posts again while flag[0] stays
        // 0.
        int newCount = ++counter[0];
        if (newCount >= total && flag[0] == 0) {
            var container = fragment.binding.root;
            Runnable runnable = new FragmentTask(1, fragment);
            container.post(runnable);
        }
        return null;
    }
}

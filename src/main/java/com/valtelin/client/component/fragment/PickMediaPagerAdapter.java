/*
 * Serves ViewPager2 pages from a list of factory objects. The page count is the list size, and
 * each page is built by applying its item, cast to Function<Object, Fragment>, to null.
 */
package com.valtelin.client.component.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class PickMediaPagerAdapter extends FragmentStateAdapter {
    /**
     * Kept by reference, so the count follows the caller's list.
     */
    public final List<?> items;

    public PickMediaPagerAdapter(
            @NonNull Fragment fragment,
            @NonNull ArrayList<?> items) {
        super(fragment);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // each item builds the fragment of its page
        return (Fragment)
                ((Function<Object, Fragment>) items.get(position)).apply(null);
    }
}

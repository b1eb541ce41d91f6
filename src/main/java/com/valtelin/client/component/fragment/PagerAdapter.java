/*
 * Supplies ViewPager2 pages from a list of factory functions. The page count is the list size, and
 * each page fragment comes from applying the function at that position to null.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class PagerAdapter
        extends FragmentStateAdapter
{
    public final List<Function> pages;

    public PagerAdapter(Fragment fragment, ArrayList<Function> pages) {
        super(fragment);
        // The list is stored, not copied, so getItemCount reports its current size.
        this.pages = pages;
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        Log.d("CFPickMediaFragment2", "oncreateFragment");
        // Each function must accept null and return a Fragment. FragmentStateAdapter calls this
        // again whenever a page's fragment has to be recreated.
        return (Fragment) pages.get(position).apply(null);
    }
}

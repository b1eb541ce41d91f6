/*
 * Shows the catalogue as a tabbed ViewPager2 of two-column grids, all fed by one LiveData,
 * listOfList, that holds one list of styles per page. ThemePagerAdapter reads the page count and
 * tab titles from it. Each page fragment, a child of this one, gets its own ThemeAdapter and
 * observes the same LiveData through its parent. RefreshListener sets refreshing and asks
 * ThemeListViewModel for the styles of the stored user id. The two FlagObserver instances mirror
 * refreshing and loadingState onto the refresh layout and the progress bar.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.camera2.MultiCallback;
import app.camera2.WorkerRunnable;
import app.profile.listeners.BackPressedCallback;
import app.profile.listeners.ExportResultObserver;
import app.profile.listeners.FragmentObserver;
import app.profile.listeners.MultiClickListener;
import app.profile.listeners.MultiStateObserver;
import app.profile.listeners.RequestingViewModel;
import app.profile.listeners.SettingsPreferenceModel;
import app.profile.listeners.SpanFilterMapper;
import app.profile.listeners.ThemeListObserver;
import app.profile.listeners.ThemeLoadCallback;
import app.profile.listeners.ViewActionListener;
import app.profile.listeners.ViewStateObserver;
import app.theme.ThemeListViewModel;
import app.util.AppUtils;
import common.LazyValue;
import databinding.FragmentPrThemeListBinding;
import exceptions.LoadException;
import listeners.LoadListener;
import viewmodel.FragmentViewModelLookup;

/**
 * The style list: the server's styles, one page per category, with pull to refresh. A tap on a
 * style keeps it and opens the photo picker; the menu leads to Pro and the history, the settings
 * icon to the preferences, and back asks to leave the app.
 */
public class PrThemeListFragment extends Fragment {
    /**
     * Per category, how many of the first styles show their second thumbnail (otherThumbnails[2])
     * instead of the first (otherThumbnails[1]).
     */
    public static final LazyValue<Map<String, Integer>, Void> categoryIndexCache = new LazyValue<>(new SpanFilterMapper(0));

    /** The categories that are listed, in page order; others are left out when there are several. */
    public static final CategoryOrder categoryOrder = new CategoryOrder(new String[]{"profile", "pictorial"});

    /**
     * Replaced each time onCreateView inflates a view; FlagObserver reads it, so it only serves
     * while a view exists.
     */
    public FragmentPrThemeListBinding binding;
    /**
     * The three models are fetched in onCreate from the provider built for the host activity and
     * the arguments, before any view or observer uses them.
     */
    public RequestingViewModel requestingModel;
    public SettingsPreferenceModel settingsModel;
    public ThemeListViewModel themeListModel;

    /** The styles grouped by category, one list per page. */
    public final MutableLiveData<List<List<StyleInfo>>> listOfList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Drives the swipe layout's spinner through FlagObserver(0); onRefresh sets it to true.
     */
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);
    /** True until the thumbnails of the first page are cached (or a load fails). */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(true);
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener();
    /**
     * Held so it can be dismissed: onRefresh and onDestroyView both dismiss it and set it back to
     * null.
     */
    public Snackbar snackbar;
    /**
     * Recreated with every view; updateThemeList notifies it so that getItemCount reads listOfList
     * again.
     */
    public ThemePagerAdapter pagerAdapter;

    public static final class CategoryOrder {
        public final Object values;

        public CategoryOrder(String[] values) {
            this.values = values;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = FragmentViewModelLookup.forActivity(requireActivity(), getArguments());
        requestingModel = provider.get(RequestingViewModel.class);
        settingsModel = provider.get(SettingsPreferenceModel.class);
        themeListModel = provider.get(ThemeListViewModel.class);
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_theme_list, container, false);
        // id is moved to each view before its lookup, so if any lookup gives null, the exception
        // below names the resource that was being looked for. The binding and listeners are set up
        // only when all five views are present.
        int id = R.id.progress_bar;
        ProgressBar progressBar = y_2.q(view, id);
        if (progressBar != null) {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = y_2.q(view, id);
            if (swipeRefresh != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = y_2.q(view, id);
                if (tabLayout != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = y_2.q(view, id);
                    if (toolbar != null) {
                        id = R.id.view_pager;
                        ViewPager2 viewPager = y_2.q(view, id);
                        if (viewPager != null) {
                            binding = new FragmentPrThemeListBinding((CoordinatorLayout) view, progressBar, swipeRefresh, tabLayout, toolbar, viewPager);
                            toolbar.setOnMenuItemClickListener(new MultiCallback(2, this));
                            toolbar.setNavigationOnClickListener(new ViewActionListener(2, this));
                            pagerAdapter = new ThemePagerAdapter(this);
                            viewPager.setAdapter(pagerAdapter);
                            // attach() requires the pager to already have its adapter, hence this
                            // order. The adapter also serves as the tab strategy, so its
                            // onConfigureTab names each tab.
                            new TabLayoutMediator(tabLayout, viewPager, pagerAdapter).attach();
                            swipeRefresh.setOnRefreshListener(refreshListener);
                            return view;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null; getResourceName turns the id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored catalogue (a StyleInfo[]) is grouped into listOfList; a failed load shows a
        // snackbar that offers to refresh.
        themeListModel.savedStateHandle.getLiveData("ThemeListModel.KEY_THEME_LIST")
                .observe(getViewLifecycleOwner(), new MultiStateObserver(2, this));
        // Every observer is tied to the view lifecycle, so it stops at onDestroyView and a
        // recreated view does not collect a second set.
        themeListModel.failureLiveData.observe(getViewLifecycleOwner(), new ViewStateObserver(2, this));
        listOfList.observe(getViewLifecycleOwner(), new ExportResultObserver(1, this));
        listOfList.observe(getViewLifecycleOwner(), new ThemeListObserver(1, this));
        refreshing.observe(getViewLifecycleOwner(), new FlagObserver(0));
        // loadingState starts as true, so the progress bar shows as soon as this observer first
        // receives the value.
        loadingState.observe(getViewLifecycleOwner(), new FlagObserver(1));
        // Loads the catalogue once the list is laid out, unless it already holds styles.
        binding.root.post(new WorkerRunnable(10, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed together with the view, and the reference cleared so the null checks in
        // onRefresh stay accurate.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /** Shows the pages of the current listOfList. */
    public final void updateThemeList() {
        // A null list is logged as 0 pages. notifyDataSetChanged makes the pager read getItemCount
        // again, so the page count follows the list's size.
        List<List<StyleInfo>> lists = listOfList.getValue();
        Log.d("PrThemeListFragment", "update theme list pages:" + (lists == null ? 0 : lists.size()));
        pagerAdapter.notifyDataSetChanged();
    }

    /** Pull to refresh, the snackbar's Refresh and the first load: asks the server again. */
    public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Any earlier failure snackbar is removed first, so it does not stay up beside the new
            // request.
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            refreshing.setValue(true);
            // The preference may hold no value yet; then an empty string is sent instead of null,
            // so with no stored id loadStyles gets "".
            Object userId = settingsModel.getPreference("PrPreferenceModel.KEY_USER_ID").getValue();
            themeListModel.loadStyles(userId == null ? "" : userId.toString());
        }
    }

    /** Kind 0 shows refreshing on the refresh layout, kind 1 shows loading on the progress bar. */
    public final class FlagObserver implements Observer<Boolean> {
        public final int kind;

        public FlagObserver(int kind) {
            this.kind = kind;
        }

        @Override
        public void onChanged(Boolean value) {
            // Boolean.TRUE.equals treats a null value as off instead of failing on unboxing.
            boolean on = Boolean.TRUE.equals(value);
            if (kind == 0) {
                binding.swipeRefresh.setRefreshing(on);
            } else {
                // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
                binding.progressBar.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** One page per category; a tab is named after its category. */
    public static final class ThemePagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {
        public final PrThemeListFragment fragment;

        public ThemePagerAdapter(PrThemeListFragment fragment) {
            // A FragmentStateAdapter built from a fragment hosts its pages in that fragment's
            // child FragmentManager. That is why each page can reach this fragment through
            // requireParentFragment.
            super(fragment);
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets a fresh ThemeAdapter, along with the position it stands for in
            // listOfList.
            return new ThemeListPagerItemFragment(position, new ThemeAdapter(fragment));
        }

        @Override
        public int getItemCount() {
            List<List<StyleInfo>> lists = fragment.listOfList.getValue();
            // A null list counts as no pages, so the pager stays empty until listOfList is filled.
            return lists == null ? 0 : lists.size();
        }

        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            // The mediator only asks for positions below getItemCount, so get(position) is in
            // range. An empty page gets a blank title.
            List<StyleInfo> page = fragment.listOfList.getValue().get(position);
            tab.setText(page.isEmpty() ? "" : page.get(0).category);
        }
    }

    /** A page of the list: the styles of one category in a grid. */
    public static final class ThemeListPagerItemFragment extends Fragment {
        public static final int defaultPageId = 0;
        /**
         * The position given to createFragment, which is this page's index into listOfList.
         */
        public final int pageIndex;
        public final ListAdapter themeAdapter;

        public ThemeListPagerItemFragment(int pageIndex, ListAdapter themeAdapter) {
            this.pageIndex = pageIndex;
            this.themeAdapter = themeAdapter;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_pr_theme_list_page, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // Two columns per row. The adapter was handed in by the pager adapter, not made here.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            recyclerView.setAdapter(themeAdapter);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The cast holds because pages are child fragments of PrThemeListFragment. The
            // observer follows this page's own view lifecycle.
            PrThemeListFragment parent = (PrThemeListFragment) requireParentFragment();
            parent.listOfList.observe(getViewLifecycleOwner(), new FragmentObserver(3, this));
        }
    }

    /**
     * Diffs each submitted list with StyleDiff, so only rows that changed are rebound.
     */
    public static final class ThemeAdapter extends ListAdapter<StyleInfo, ThemeViewHolder> {
        public final PrThemeListFragment fragment;

        public ThemeAdapter(PrThemeListFragment fragment) {
            super(new StyleDiff());
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pr_theme, parent, false);
            return new ThemeViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
            StyleInfo style = getItem(position);
            // The same thumbnail as the one preloaded for this position (see ThemeListObserver).
            Map<String, Integer> map = categoryIndexCache.get(null);
            Integer index = map != null ? map.get(style.category) : null;
            // If the map holds 3 for style.category, positions 0 to 2 load otherThumbnails[2] and
            // position 3 onward loads otherThumbnails[1]. With no map, or no entry for the
            // category, every row uses index 1.
            String url = (String) AppUtils.getOrNull(index != null && position < index ? 2 : 1, style.otherThumbnails);
            Glide.with(holder.thumbnail).load(url).into(holder.thumbnail);
            holder.title.setText(style.name);
            // Set on every bind because a recycled holder may now show a different style; the
            // listener carries the style at this position.
            holder.itemView.setOnClickListener(new MultiClickListener(holder, 1, style));
        }
    }

    public static final class StyleDiff extends DiffUtil.ItemCallback<StyleInfo> {
        /**
         * Rows are matched by styleId. A style whose other fields change keeps its row and is
         * rebound, while a new styleId counts as a different row.
         */
        @Override
        public boolean areItemsTheSame(@NonNull StyleInfo oldItem, @NonNull StyleInfo newItem) {
            return oldItem.styleId.equals(newItem.styleId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull StyleInfo oldItem, @NonNull StyleInfo newItem) {
            return oldItem.equals(newItem);
        }
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final Object adapter;
        public final ImageView thumbnail;
        public final TextView title;

        public ThemeViewHolder(View view, ThemeAdapter adapter) {
            super(view);
            this.adapter = adapter;
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.title = view.findViewById(R.id.title);
        }
    }

    /** Counts a preloaded thumbnail, loaded or not, for the list's loading state. */
    public static final class FileCallback implements LoadListener<File> {
        public final ThemeLoadCallback callback;

        public FileCallback(ThemeLoadCallback callback) {
            this.callback = callback;
        }

        /**
         * Failure and success both make the same single call, and the callback receives neither
         * the file nor the error.
         */
        @Override
        public void onLoadFailed(LoadException e) {
            callback.invoke();
        }

        @Override
        public void onResourceReady(File resource) {
            callback.invoke();
        }
    }
}

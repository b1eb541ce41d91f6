/*
 * Shows saved history images in a two-column grid with pull-to-refresh. onCreateView builds the
 * binding, grid, adapter, spacing decoration and padding. It then sends the view model's styles to
 * the adapter through HistoryListObserver and its error value to FragmentObserver. It also posts a
 * DispatchRunnable2 that carries the refresh listener to the swipe layout's queue. Each item is a
 * file path: its cell loads that file with Glide and gets a HistoryDetailClickListener with its
 * position.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import refresh.IntTargetCallback;

import com.valtelin.client.cartoon.profile.cn.R;
import decorations.SpacingItemDecoration;
import app.camera2.DispatchRunnable2;
import app.profile.listeners.EditActionListener;
import app.profile.listeners.FragmentObserver;
import app.profile.listeners.HistoryDetailClickListener;
import app.profile.listeners.HistoryListObserver;
import app.profile.listeners.StyleListViewModel;
import app.profile.listeners.KeyValuePair;
import app.ui.binding.ItemCardBinding;
import viewmodel.FragmentViewModelLookup;

public class PrHistoryListFragment extends Fragment {

    public static final int NO_FLAGS = 0;
    public ItemCardBinding binding;
    public StyleListViewModel viewModel;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_history_list, container, false);
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) y_2.q(view, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.swipe_refresh_view;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) y_2.q(view, R.id.swipe_refresh_view);
            if (swipeRefreshLayout != null) {
                id = R.id.text_empty;
                TextView textView = (TextView) y_2.q(view, R.id.text_empty);
                if (textView != null) {
                    id = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) y_2.q(view, R.id.toolbar);
                    if (materialToolbar != null) {
                        ItemCardBinding itemCardBinding = new ItemCardBinding((CoordinatorLayout) view, recyclerView, swipeRefreshLayout, textView, materialToolbar);
                        this.binding = itemCardBinding;

                        // The back arrow is handled by an EditActionListener coded 1 for this
                        // fragment.
                        materialToolbar.setNavigationOnClickListener(new EditActionListener(1, this));

                        Context context = requireContext();
                        // The grid has two columns, and the spacing decoration below is built with
                        // the same count of 2.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        ((RecyclerView) binding.recyclerView).setLayoutManager(gridLayoutManager);
                        HistoryAdapter historyListAdapter = new HistoryAdapter();
                        ((RecyclerView) binding.recyclerView).setAdapter(historyListAdapter);

                        SpacingItemDecoration decoration = new SpacingItemDecoration(context, 2);
                        // The pixel extra comes from density times 100, rounded to nearest by
                        // adding 0.5 and truncating: at density 2.0 that is 200.5, giving 200.
                        decoration.extraOffset = (int) (decoration.density * 100.0f + 0.5);

                        ((RecyclerView) binding.recyclerView).addItemDecoration(decoration);
                        ((RecyclerView) binding.recyclerView).setPadding(((RecyclerView) binding.recyclerView).getPaddingLeft() + decoration.spacing, ((RecyclerView) binding.recyclerView).getPaddingTop() + decoration.spacing, ((RecyclerView) binding.recyclerView).getPaddingRight(), ((RecyclerView) binding.recyclerView).getPaddingBottom());

                        IntTargetCallback refreshListener = new IntTargetCallback(4, this);
                        HistoryListObserver observer = new HistoryListObserver(this, historyListAdapter);
                        viewModel.styles.observe(getViewLifecycleOwner(), observer);

                        FragmentObserver refreshObserver = new FragmentObserver(1, this);
                        // Errors from the view model go to a FragmentObserver coded 1, which is
                        // separate from the styles observer.
                        viewModel.error.observe(getViewLifecycleOwner(), refreshObserver);

                        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(refreshListener);


                        ((SwipeRefreshLayout) binding.swipeRefresh).post(new DispatchRunnable2(this, 6, refreshListener));


                        return (CoordinatorLayout) binding.root;
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = FragmentViewModelLookup.of(this, new Bundle()).get(StyleListViewModel.class);
    }




    public final class HistoryAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list starts empty and holds file paths; each item's count and bind
         * read it directly.
         */
        public List<String> items = new ArrayList<>();

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new HistoryViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
            // Each entry is treated as a filesystem path and wrapped in a File for Glide.
            String file = items.get(i);
            Log.d("PrHistoryListFragment", "file "+ file);
            KeyValuePair itemImageBinding = holder.binding;
            Glide.with(((AppCompatImageView) itemImageBinding.second)).load(new File(file)).into(((AppCompatImageView) itemImageBinding.second));
            // The listener keeps the holder and the position given at bind time.
            holder.itemView.setOnClickListener(new HistoryDetailClickListener(holder, i));
        }
    }

    /**
     * Inflates item_history without attaching it, requires an item_img view, and throws a
     * NullPointerException naming that ID if it is absent. The row root is cast to FrameLayout and
     * paired with the image in a KeyValuePair.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final KeyValuePair binding;
        /** The outer fragment, for HistoryDetailClickListener. */
        public final PrHistoryListFragment fragment = PrHistoryListFragment.this;

        public HistoryViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
            AppCompatImageView itemImg = (AppCompatImageView) y_2.q(itemView, R.id.item_img);
            if (itemImg == null) {
                int id = R.id.item_img;
                String name = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            FrameLayout frameLayout = (FrameLayout) itemView;
            KeyValuePair binding = new KeyValuePair(frameLayout, itemImg);
            this.binding = binding;
        }
    }
}

package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.y_2;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import com.valtelin.client.cartoon.profile.cn.R;
import app.camera2.MultiCallback;
import selection.SelectionListener;
import app.profile.listeners.HistoryNavClickListener;
import app.profile.listeners.HistoryObserver;
import app.profile.listeners.ItemActionListener;
import app.profile.listeners.PickedItemObserver;
import app.profile.listeners.StyleListViewModel;
import databinding.HistoryItemBinding;
import app.ui.binding.ItemImageBinding;
import counters.CounterFactory;
import preview.PreviewBinding;
import lanmevan.LanmeVanTracker;
import viewmodel.FragmentViewModelLookup;

/**
 * History detail screen. A RecyclerView strip with radio-style selection and a ViewPager2 both
 * show viewModel.items, and they are tied together through viewModel.pickedIndex.
 */
public class PrHistoryItemFragment extends m_2 {

    public static final int NO_FLAGS = 0;
    public HistoryItemBinding binding;
    public StyleListViewModel viewModel;


    @Override
    public final View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_history_item, container, false);
        int id = R.id.fab_share;
        FloatingActionButton fabShare = (FloatingActionButton) y_2.q(view, R.id.fab_share);
        if (fabShare != null) {
            id = R.id.item_img;
            PhotoView itemImg = (PhotoView) y_2.q(view, R.id.item_img);
            if (itemImg != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) y_2.q(view, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) y_2.q(view, R.id.toolbar);
                    if (materialToolbar != null) {
                        id = R.id.viewpager;
                        ViewPager2 viewpager = (ViewPager2) y_2.q(view, R.id.viewpager);
                        if (viewpager != null) {
                            binding = new HistoryItemBinding((FrameLayout) view, fabShare, recyclerView, materialToolbar, viewpager);
                            n();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0);
                            binding.recyclerView.setLayoutManager(linearLayoutManager);

                            // The tracker starts with an empty list. Its contents arrive through
                            // HistoryObserver, which is given the tracker and observes
                            // viewModel.items.
                            ArrayList<String> list = new ArrayList<>();
                            MultiCallback callback = new MultiCallback(3, this);
                            LanmeVanTracker<String> lanmeVanTracker = new LanmeVanTracker<>(list, callback);

                            CounterFactory myNestedCounterFactory = new CounterFactory(1);
                            lanmeVanTracker.counterFactory = myNestedCounterFactory;

                            lanmeVanTracker.attach(binding.recyclerView);
                            lanmeVanTracker.selectionListener = new SelectionListener(this, lanmeVanTracker);

                            binding.toolbar.setNavigationOnClickListener(new HistoryNavClickListener(this));
                            PreviewAdapter previewAdapter = new PreviewAdapter();
                            binding.viewPager.setAdapter(previewAdapter);
                            ViewPager2.e_2 pageChangeCallback = new ViewPager2.e_2() {
                                @Override
                                public final void c(int i) {
                                    // The index is written only when the selected page differs
                                    // from the stored one, so reaching the page pickedIndex
                                    // already names causes no write back to it.
                                    if (i != viewModel.pickedIndex.d()) {
                                        viewModel.pickedIndex.k(i);
                                    }
                                }
                            };
                            binding.viewPager.h.a.add(pageChangeCallback);

                            HistoryObserver styleListObserver = new HistoryObserver(this, 0, lanmeVanTracker);
                            viewModel.items.e(w(), styleListObserver);

                            // pickedIndex can hold no value. In that case the pager is left at its
                            // default page rather than unboxing null.
                            Integer value = viewModel.pickedIndex.d();
                            Log.d("PrHistoryItemFragment", "picked:" + value);
                            if (value != null) {
                                binding.viewPager.setCurrentItem(value);
                            }

                            // This is registered only after the pager has been positioned from the
                            // stored index.
                            PickedItemObserver pickedObserver = new PickedItemObserver(this, 0, lanmeVanTracker);
                            viewModel.pickedIndex.e(w(), pickedObserver);

                            binding.fabShare.setOnClickListener(new ItemActionListener(2, this));

                            Log.d("PrHistoryItemFragment", "haha:" + value);
                            return binding.root;
                        }
                    }
                }
            }
        }
        // This is reached only when a required view is missing; id names the first one not found.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);

        viewModel = FragmentViewModelLookup.scopedProviderOf(this, new Bundle()).a(StyleListViewModel.class);
    }











    /**
     * Both the page count and the page content read viewModel.items directly, and the adapter
     * keeps no copy. That list must therefore be non-null whenever the pager lays out, and a
     * change to it is only seen on rebind.
     */
    public final class PreviewAdapter extends RecyclerView.e_2 {

        @Override
        public final int c() {
            return viewModel.items.d().size();
        }

        @Override
        public final void h(RecyclerView.c0_2 holder, int i) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            // Each entry is a string handed to Glide as the image source for page i.
            String data = viewModel.items.d().get(i);
            ItemImageBinding itemImageBinding = previewViewHolder.binding;
            com.bumptech.glide.c_2.f(itemImageBinding.image).w(data).P(itemImageBinding.image);
        }

        @Override
        public final RecyclerView.c0_2 j(RecyclerView parent, int i) {
            return new PreviewViewHolder(parent);
        }
    }

    public final class PreviewViewHolder extends RecyclerView.c0_2 {
        public final ItemImageBinding binding;

        public PreviewViewHolder(RecyclerView parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_viewpager, parent, false));
            // The binding wraps the item_preview_viewpager view inflated in the super call.
            ItemImageBinding bind = ItemImageBinding.bind(this.f);
            this.binding = bind;
        }
    }

    /**
     * Binds one strip item. Items must be Strings; any other type throws ClassCastException on the
     * cast.
     */
    public final class PreviewBinder implements LanmeVanTracker.ItemBinder {
        public final PreviewBinding binding;

        public PreviewBinder(View view) {
            this.binding = PreviewBinding.bind(view);
        }

        @Override
        public final void bind(Object item) {
            String data = (String) item;
            com.bumptech.glide.c_2.f(this.binding.image).w(data).P(this.binding.image);
        }
    }


}

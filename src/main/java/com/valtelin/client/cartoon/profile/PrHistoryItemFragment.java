/*
 * Shows history images in two linked views: a horizontal RecyclerView strip run by a tracker, and
 * a ViewPager2 whose pages render the style strings from the shared view model. The view model's
 * progress value links them. Swiping a page writes the page index into progress, and a picked-item
 * observer reacts to changes in progress. The pager first opens on the saved progress, if there is
 * one. The view model is fetched in onCreate, so it exists before onCreateView reads it.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.y_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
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
import app.util.CounterFactory;
import preview.PreviewBinding;
import lanmevan.LanmeVanTracker;
import viewmodel.FragmentViewModelLookup;

public class PrHistoryItemFragment extends Fragment {

    public static final int NO_FLAGS = 0;
    public HistoryItemBinding binding;
    public StyleListViewModel viewModel;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
                            Context context = getContext();
                            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and reverse layout
                            // is off.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
                            binding.recyclerView.setLayoutManager(linearLayoutManager);

                            ArrayList<String> list = new ArrayList<>();
                            MultiCallback callback = new MultiCallback(3, this);
                            // The tracker starts on an empty list with a MultiCallback coded 3 for
                            // this fragment. Its filter is set before attach, and its selection
                            // listener after.
                            LanmeVanTracker<String> lanmeVanTracker = new LanmeVanTracker<>(list, callback);

                            CounterFactory myNestedCounterFactory = new CounterFactory(1);
                            lanmeVanTracker.filter = myNestedCounterFactory;

                            lanmeVanTracker.attach(binding.recyclerView);
                            lanmeVanTracker.listener = new SelectionListener(this, lanmeVanTracker);

                            binding.toolbar.setNavigationOnClickListener(new HistoryNavClickListener(this));
                            PreviewAdapter previewAdapter = new PreviewAdapter();
                            binding.viewPager.setAdapter(previewAdapter);
                            ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public final void onPageSelected(int i) {
                                    if (i != viewModel.progress.getValue()) {
                                        viewModel.progress.setValue(i);
                                    }
                                }
                            };
                            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

                            HistoryObserver styleListObserver = new HistoryObserver(this, 0, lanmeVanTracker);
                            // HistoryObserver gets the tracker, so style list updates reach the
                            // strip.
                            viewModel.styles.observe(getViewLifecycleOwner(), styleListObserver);

                            // Restores the pager to the saved index before the progress observer
                            // is attached. A null value leaves the pager on page 0.
                            Integer value = viewModel.progress.getValue();
                            Log.d("PrHistoryItemFragment", "picked:" + value);
                            if (value != null) {
                                binding.viewPager.setCurrentItem(value);
                            }

                            PickedItemObserver pickedObserver = new PickedItemObserver(this, 0, lanmeVanTracker);
                            // PickedItemObserver also gets the tracker, so a change in progress
                            // can be reflected in the strip.
                            viewModel.progress.observe(getViewLifecycleOwner(), pickedObserver);

                            // The share button's listener is an ItemActionListener coded 2.
                            binding.fabShare.setOnClickListener(new ItemActionListener(2, this));

                            Log.d("PrHistoryItemFragment", "haha:" + value);
                            return binding.root;
                        }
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











    /**
     * Reads viewModel.styles on each call rather than keeping a copy, so styles must hold a list
     * whenever the pager asks for its count. Each string is handed to Glide as the image source
     * for one page.
     */
    public final class PreviewAdapter extends RecyclerView.Adapter {

        @Override
        public final int getItemCount() {
            return viewModel.styles.getValue().size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            String data = viewModel.styles.getValue().get(i);
            ItemImageBinding itemImageBinding = previewViewHolder.binding;
            Glide.with(itemImageBinding.itemImage).load(data).into(itemImageBinding.itemImage);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new PreviewViewHolder(parent);
        }
    }

    /**
     * Inflates the page layout with attachToRoot false, since RecyclerView attaches holder views
     * itself, then binds the image view from the inflated view.
     */
    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ItemImageBinding binding;

        public PreviewViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_viewpager, parent, false));
            ItemImageBinding bind = ItemImageBinding.bind(this.itemView);
            this.binding = bind;
        }
    }

    /**
     * Binds tracker items, which are cast to String and loaded by Glide into the preview image; an
     * item that is not a String throws ClassCastException.
     */
    public static final class PreviewBinder implements LanmeVanTracker.ItemBinder {
        public final PreviewBinding binding;

        public PreviewBinder(View view) {
            this.binding = PreviewBinding.bind(view);
        }

        @Override
        public final void bind(Object item) {
            String data = (String) item;
            Glide.with(this.binding.image).load(data).into(this.binding.image);
        }
    }


}

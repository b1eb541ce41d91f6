/*
 * Shows a full-screen pager of the style images held by the shared view model, with a horizontal
 * strip of thumbnails below it, and enters through a shared-element transition from the tapped
 * item. onCreate takes the model's current image list into styleImages. onCreateView binds the
 * layout, sets up the transition and hides the edit controls for non-symmetric styles.
 * onViewCreated builds the pager and the thumbnail tracker around the picked index, and hands the
 * same tracker to both PageSelectedCallback and PreviewChangeListener, so that tracker is the one
 * link between pager and strip. onViewStateRestored, which the framework calls after
 * onViewCreated, connects the shape toggle buttons to the model's shape.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.y_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sergivonavi.materialbanner.Banner;

import java.util.ArrayList;
import java.util.Map;
import java.util.List;

import androidx.core.app.SharedElementCallback;

import app.profile.listeners.EditActionListener;
import app.profile.listeners.FragmentDataObserver;
import app.profile.listeners.ItemActionListener;
import app.profile.listeners.KeyValuePair;
import app.profile.listeners.ObserverDispatcher;
import app.profile.listeners.PageSelectedCallback;
import app.profile.listeners.PreviewChangeListener;
import app.profile.listeners.PreviewListObserver;
import app.profile.listeners.PreviewTouchListener;
import app.profile.listeners.RequestingViewModel;
import app.profile.listeners.ShapeToggleListener;
import app.profile.listeners.ViewActionListener;

import app.ui.binding.ItemImageBinding;
import app.ui.binding.ListScreenBinding;

import app.cartoon.glide.ToonSignature;
import app.cartoon.glide.WatermarkTransformation;

import lanmevan.LanmeVanTracker;

import collection.IntMap;
import itemview.StyleImageHolder;
import util.CameraStateNames;
import util.DebugLog;
import util.ItemFilter;
import viewmodel.FragmentViewModelLookup;

public class PrItemPreviewFragment extends Fragment {

    public static final int initialIndex = 0;

    public ListScreenBinding binding;

    /**
     * Starts as an empty list. onCreate replaces it once with the view model's current value,
     * which is null if the model holds none, and nothing here follows later changes in the model.
     */
    public final MutableLiveData<List<StyleImage>> styleImages = new MutableLiveData<>(new ArrayList());
    public final MutableLiveData<Boolean> flagState = new MutableLiveData<>(Boolean.FALSE);
    public RequestingViewModel viewModel;
    public ExportSheetFragment.ExportViewModel exportModel;
    public WatermarkTransformation pagerAdapter;
    /**
     * True unless the selected style says otherwise. When onCreateView sets it to false, the edit
     * and shape-toggle buttons are hidden and onViewStateRestored registers no shape observer.
     */
    public boolean symmetric = true;
    /**
     * Reset to false in onViewCreated each time a new view is built.
     */
    public boolean sharedElementsReady = false;

    /**
     * Holder for one pager page. getCurrentHolder finds it so the shared-element callback can
     * point at its image view.
     */
    public static final class PreviewViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final ItemImageBinding imageBinding;

        /** The same binding, under the name the pager's targets read. */
        public final ItemImageBinding binding;

        public PreviewViewHolder(View view) {
            super(view);
            imageBinding = ItemImageBinding.bind(view);
            binding = imageBinding;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models come from one provider, which FragmentViewModelLookup builds from this
        // fragment and its arguments.
        ViewModelProvider provider = FragmentViewModelLookup.of(this, getArguments());
        viewModel = provider.get(RequestingViewModel.class);
        exportModel = provider.get(ExportSheetFragment.ExportViewModel.class);
        styleImages.setValue(viewModel.styleImages.getValue());
        pagerAdapter = new WatermarkTransformation(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     // 1. 加载布局
        View view = inflater.inflate(com.valtelin.client.cartoon.profile.cn.R.layout.fragment_pr_item_preview, container, false);

// 2. 绑定基础 View (UI 控件)
        View view2 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.btn_shape_origin);
        // Each required view is looked up in turn. A null result throws at once with the resource
        // name of the missing id, so a layout that lacks one of these ids fails here and not later
        // in a cast or a listener call.
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.btn_shape_origin)));
        }
        View view3 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.btn_shape_round);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.btn_shape_round)));
        }
        View view4 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.btn_shape_square);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.btn_shape_square)));
        }
        View view5 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.fab_compare);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.fab_compare)));
        }
        View view6 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.fab_edit);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.fab_edit)));
        }
        View view7 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.fab_save);
        if (view7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.fab_save)));
        }
        View view8 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.fab_shape_toggle);
        if (view8 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.fab_shape_toggle)));
        }
        // 3. 绑定内部 Banner 的逻辑
        View view9 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.include_banner);
        if (view9 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.include_banner)));
        }
        // 这里将 Banner 对象包装在一个 KeyValuePair 中
        KeyValuePair second = new KeyValuePair((Banner) view9, (Banner) view9);

        // 4. 绑定图片、列表、工具栏和 ViewPager
        PhotoView view10 = (PhotoView) y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.item_img);
        if (view10 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.item_img)));
        }
        View view11 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.recycler_view);
        if (view11 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.recycler_view)));
        }
        View view12 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.toolbar);
        if (view12 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.toolbar)));
        }
        View view15 = y_2.q(view, com.valtelin.client.cartoon.profile.cn.R.id.viewpager);
        if (view15 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.viewpager)));
        }

        // 5. 创建 binding
        binding = new ListScreenBinding((CoordinatorLayout) view, (Button) view2, (Button) view3, (Button) view4, (FloatingActionButton) view5, (FloatingActionButton) view6, (FloatingActionButton) view7, (MaterialButtonToggleGroup) view8, second, (RecyclerView) view11, (MaterialToolbar) view12, (ViewPager2) view15);


        // The inflated change transition is used only for the shared element; the regular enter
        // transition is left as it is.
        Transition inflateTransition = TransitionInflater.from(requireContext()).inflateTransition(com.valtelin.client.cartoon.profile.cn.R.transition.change);
        setSharedElementEnterTransition(inflateTransition);
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public final void onMapSharedElements(List<String> list, Map<String, View> sharedElements) {
                // An empty name list means nothing is shared, and testing it first keeps
                // list.get(0) from throwing. Given one transition name and a laid-out page, that
                // name is remapped to the current page's image view. With no holder, the map keeps
                // whatever the framework supplied.
                if (list.size() != 0) {
                    PreviewViewHolder currentHolder = getCurrentHolder();
                    Log.d("PrItemPreviewFragment", "onMapSharedElements names:" + list.size() + " elements:" + sharedElements.size() + " " + ((String) list.get(0)) + " holder:" + currentHolder);
                    if (currentHolder != null) {
                        sharedElements.put((String) list.get(0), currentHolder.imageBinding.itemImage);
                    }
                }
            }
        });
        ((Banner) binding.includeBanner.second).setVisibility(View.GONE);
        // A null selected style leaves symmetric unchanged, which is true on a fresh fragment.
        StyleInfo d = viewModel.selectedStyle.getValue();
        if (d != null) {
            this.symmetric = d.symmetry;
        }
        if (!this.symmetric) {
            binding.fabEdit.setVisibility(View.GONE);
            binding.fabShapeToggle.setVisibility(View.GONE);
        }
        // Holds the enter transition until startPostponedEnterTransition is called; until then the
        // shared element is not animated.
        postponeEnterTransition();
        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Observers registered with the view lifecycle owner are removed when this view is
        // destroyed, so a recreated view adds fresh ones without doubling them.
        this.flagState.observe(getViewLifecycleOwner(), new ObserverDispatcher(2, this));
        binding.fabCompare.setOnTouchListener(new PreviewTouchListener(this));
        this.sharedElementsReady = false;
        binding.toolbar.setNavigationOnClickListener(new ViewActionListener(0, this));
        // The picked index is unboxed directly, so the model must hold a non-null index before the
        // view is created, or this throws NullPointerException. The same value seeds the pager
        // adapter and the list observer below.
        int intValue = (Integer) viewModel.getPickedIndex().getValue();
        DebugLog.logValue("picked index: ", intValue, "PrItemPreviewFragment");
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, intValue);
        binding.viewpager.setAdapter(previewPagerAdapter);
        Context context = getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means not reversed, so
        // thumbnails run left to right in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList arrayList = new ArrayList();
        ItemFilter itemFilter = new ItemFilter();
        // The tracker starts on an empty list. Its filter is replaced by CameraStateNames before
        // it is attached to the strip.
        LanmeVanTracker<StyleImage> isActive = new LanmeVanTracker<>(arrayList, itemFilter);
        isActive.filter = new CameraStateNames();
        isActive.attach(binding.recyclerView);
        // The listener is set after attach and receives the tracker itself, as does the page
        // callback below.
        isActive.listener = new PreviewChangeListener(this, isActive);
        ViewPager2 viewPager2 = binding.viewpager;
        PageSelectedCallback callback = new PageSelectedCallback(this, isActive);
        viewPager2.registerOnPageChangeCallback(callback);
        // LiveData delivers the value that onCreate already set once the view lifecycle is
        // started, so this observer runs on the initial list and not only on later changes.
        styleImages.observe(getViewLifecycleOwner(), new PreviewListObserver(this, intValue, isActive));
        binding.fabSave.setOnClickListener(new ItemActionListener(3, this));
        binding.fabEdit.setOnClickListener(new EditActionListener(2, this));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Positions 0, 1 and 2 map to the ids of the origin, round and square buttons. The shape
        // observer receives the map and the toggle listener receives its view.
        IntMap intMap = new IntMap<>();
        intMap.put(0, binding.btnShapeOrigin.getId());
        intMap.put(1, binding.btnShapeRound.getId());
        intMap.put(2, binding.btnShapeSquare.getId());
        IntMap.IntMapView mapView = intMap.view;
        // The view is created and cached on the map only if the map does not already have one.
        if (mapView == null) {
            mapView = new IntMap.IntMapView<>(intMap);
            intMap.view = mapView;
        }
        // This runs after onViewCreated, so symmetric already reflects the selected style. For
        // non-symmetric styles the shape is not observed, but the hidden toggle group still gets
        // its listener.
        if (this.symmetric) {
            viewModel.getShape().observe(getViewLifecycleOwner(), new FragmentDataObserver(this, intMap, 2));
        }
        binding.fabShapeToggle.addOnButtonCheckedListener(new ShapeToggleListener(this, mapView));
    }

    public final void H() {
        // Intentionally does nothing.
    }

    /**
     * Relies on ViewPager2 keeping its pages in an internal RecyclerView as its first child.
     * Returns null when that child is not a RecyclerView, when the page at the picked index is not
     * laid out, or when its holder is of another type. The picked index must be non-null, since it
     * is unboxed.
     */
    public final PreviewViewHolder getCurrentHolder() {
        int index = (Integer) viewModel.getPickedIndex().getValue();
        View childAt = binding.viewpager.getChildAt(0);
        if (!(childAt instanceof RecyclerView)) {
            return null;
        }
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = ((RecyclerView) childAt).findViewHolderForAdapterPosition(index);
        if (holder instanceof PreviewViewHolder) {
            return (PreviewViewHolder) holder;
        }
        return null;
    }

    /**
     * Binds one thumbnail in the strip from a StyleImage.
     */
    public static final class StyleImageBinder implements LanmeVanTracker.ItemBinder {
        public final StyleImageHolder holder;

        public StyleImageBinder(View view) {
            holder = StyleImageHolder.bind(view);
        }

        @Override
        public final void bind(Object obj) {
            StyleImage styleImage = (StyleImage) obj;
            // The image bytes are copied into a new array of exactly their size, and Glide loads
            // from that array; an empty image gives a zero-length array.
            int size = styleImage.image.size();
            byte[] bytes = new byte[size];
            styleImage.image.copyInto(0, bytes, 0, size);
            RequestBuilder<Drawable> request = Glide.with(holder.image).load(bytes);
            // The signature is created lazily once; its timestamp keys the loaded images.
            if (ToonSignature.instance == null) {
                // The outer null test skips locking once the signature exists. The second test
                // inside the lock stops two threads that both saw null from each creating one.
                // After that, every bind in the process shares the one signature.
                synchronized (ToonSignature.class) {
                    if (ToonSignature.instance == null) {
                        ToonSignature.instance = new ToonSignature(Long.toString(System.currentTimeMillis()));
                    }
                }
            }
            request.signature(ToonSignature.instance).into(holder.image);
            // Clears the label on every bind, so a recycled row never keeps text from an earlier
            // item.
            holder.label.setText("");
        }
    }
}

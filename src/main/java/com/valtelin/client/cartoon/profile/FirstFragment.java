/*
 * Hosts a photo picker screen on top of AbstractPickPhotoFragment. onCreate gets view models from
 * an activity-level provider and writes picker options and four demo image URIs into the base
 * model's saved state. createLayout inflates and binds the layout, loads the style thumbnail and
 * registers observers and the back callback. onViewCreated, which needs that binding, wires the
 * toolbar and titles. Camera and image-result navigation are deferred: each stores a
 * HideProgressRunnable, shows the mask and collapses the app bar, and static helpers give the
 * deferred tasks the base implementations. onDestroyView clears binding.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.y_2;
import androidx.appcompat.widget.v1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

import app.callback.ResultListener;
import config.PickerConfig;
import databinding.FragmentFirstBinding;
import app.di.Providers;
import picker.ui.PickPhotoModel;
import app.camera.AbstractPickPhotoFragment;
import preferences.PreferenceStore;
import app.profile.listeners.ActionClickListener2;
import app.profile.listeners.AppBarOffsetListener;
import app.profile.listeners.FirstFragmentObserver;
import app.profile.listeners.FragmentClickListener;
import app.profile.listeners.FragmentDataObserver;
import app.profile.listeners.FragmentResultObserver;
import app.profile.listeners.HideProgressRunnable;
import app.profile.listeners.ItemActionListener;
import app.profile.listeners.LabelObserver;
import app.profile.listeners.ObserverDispatcher;
import app.profile.listeners.RequestingViewModel;
import app.profile.listeners.SettingsPreferenceModel;
import app.profile.listeners.StateObserver;
import tasks.PickedImageTask;
import tasks.ReadyListener;
import app.util.AppUtils;
import viewmodel.FragmentViewModelLookup;

public class FirstFragment extends AbstractPickPhotoFragment {

    public static final String[] DEMO_PATHS = new String[]{
            "demo/test.jpg",
            "demo/demo10.jpg", "demo/demo11.jpg", "demo/demo12.jpg",
    };

    public FragmentFirstBinding binding;
    public RequestingViewModel requestingViewModel;
    public SettingsPreferenceModel settingsModel;

    public boolean useNavigation;
    /**
     * Created in onCreate, so they outlive the view and keep their values when it is rebuilt;
     * onViewCreated observes them anew each time.
     */
    public MutableLiveData<String> titleLiveData;
    public MutableLiveData<String> subtitleLiveData;

    public FirstFragment() {
    }


    /**
     * Reused across view recreations: createLayout adds it with the view lifecycle owner,
     * onViewCreated enables it and onDestroyView disables it. While enabled it takes every back
     * press. Only the STATE_GALLERY state reacts, by navigating up when useNavigation is set or
     * otherwise expanding the app bar; any other state or a null model just swallows the press.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Log.d("FirstFragment", "handleOnBackPressed ");
            PickPhotoModel model = FirstFragment.this.model;
            if (model == null) {
                return;
            }
            String state = model.imageUri.getValue();
            if ("STATE_GALLERY".equals(state)) {
                if (useNavigation) {
                    NavHostFragment.findNavController(FirstFragment.this).navigateUp();
                } else {
                    binding.appbarLayout.setExpanded(true);
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FirstFragment", "first bundle " + getArguments());
        // Both view models come from the provider built from the activity and this fragment's
        // arguments; createLayout reads them without null checks, so this must run first.
        ViewModelProvider provider = FragmentViewModelLookup.forActivity(this.requireActivity(), getArguments());
        requestingViewModel = provider.get(RequestingViewModel.class);
        settingsModel = provider.get(SettingsPreferenceModel.class);
        Log.d("FirstFragment", "preferenceModel:" + settingsModel);
        // Picker options go into the base model's saved state: camera button on, camera facing 0,
        // media store saving on with app_name as the directory name, and face-only picking. model
        // must already exist once super.onCreate returns.
        model.savedState.set("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_BUTTON", Boolean.TRUE);
        model.savedState.set("PickPhotoModel.ARG_PARAM_CAMERA_FACING", Integer.valueOf(0));
        model.savedState.set("PickPhotoModel.ARG_PARAM_CAMERA_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE);
        model.savedState.set("PickPhotoModel.ARG_PARAM_CAMERA_MEDIASTORE_DIRNAME", getString(R.string.app_name));
        model.savedState.set("PickPhotoModel.ARG_PARAM_WITH_FACE_ONLY", Boolean.TRUE);
        // The face-only gallery finds faces with the picker's detection.
        com.valtelin.client.component.fragment.FaceCursor.faceDetector = getConfig()::detectFaces;

        Uri[] uris = new Uri[DEMO_PATHS.length];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = Uri.parse("file:///android_asset/" + DEMO_PATHS[i]);
        }
        model.savedState.set("PickPhotoModel.ARG_PARAM_DEMO_URIS", uris);
        // With no selected style, the title falls back to the upper-cased app name; a style named
        // sketch gives SKETCH.
        StyleInfo styleInfo = this.requestingViewModel.selectedStyle.getValue();
        String defaultTitle = getString(R.string.app_name).toUpperCase();
        String titleVal = styleInfo != null ? styleInfo.name.toUpperCase() : defaultTitle;
        this.titleLiveData = new MutableLiveData<>(titleVal);
        this.subtitleLiveData = new MutableLiveData<>("");
        // Leaving back to the style list maps no shared element; with no return transition of its
        // own the fragment library then fades this view out, which re-attaches the nested nav host
        // it has already destroyed and crashes. This one moves only views that stay, so nothing runs.
        setReturnTransition(androidx.transition.TransitionInflater.from(requireContext()).inflateTransition(R.transition.change));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("FirstFragment", "onDetach");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("FirstFragment", "onViewCreated");
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        binding.imgSplash.setOnClickListener(new FragmentClickListener(0, this));
        AppBarLayout appBar = binding.appbarLayout;
        AppBarOffsetListener offsetListener = new AppBarOffsetListener(this);
        appBar.addOnOffsetChangedListener(offsetListener);

        // Starts empty, is created fresh for each view, is handed to both the title and subtitle
        // observers, and is itself observed by ObserverDispatcher.
        MutableLiveData localLiveData = new MutableLiveData<>("");

        titleLiveData.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, localLiveData, 0));
        subtitleLiveData.observe(getViewLifecycleOwner(), new FirstFragmentObserver(this, localLiveData));

        localLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(0, this));
        // Like those above, these observers use the view lifecycle owner, so each view registers
        // its own set and they stop with that view.
        model.imageUri.observe(getViewLifecycleOwner(), new StateObserver(0, this));
        model.loading.observe(getViewLifecycleOwner(), new FragmentResultObserver(0, this));
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener2(1, this));
        // Re-enabled here because onDestroyView disables it, while the same callback object
        // carries over from one view to the next.
        backCallback.setEnabled(true);
        binding.toolbar.setSubtitle(getString(R.string.title_pick_from_gallery));
    }

    /**
     * Valid only while binding is set, between createLayout and onDestroyView; it returns null if
     * no fragment_container lies under the root.
     */
    @Override
    public final View getContainerView() {
        View view = binding.root.findViewById(R.id.fragment_container);
        Log.d("FirstFragment", "view " + view);
        return view;
    }

    @Override
    public final CoordinatorLayout createLayout(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_first, parent, false);
        // id keeps the last id tried, so if img_splash were absent, the throw below would name
        // R.id.img_splash.
        int id = R.id.appbar_layout;
        AppBarLayout appbar = (AppBarLayout) y_2.q(view, id);
        if (appbar != null) {
            id = R.id.collapseLayout;
            CollapsingToolbarLayout collapseLayout = (CollapsingToolbarLayout) y_2.q(view, id);
            if (collapseLayout != null) {
                id = R.id.fab_album;
                ExtendedFloatingActionButton albumButton = (ExtendedFloatingActionButton) y_2.q(view, id);
                if (albumButton != null) {
                    id = R.id.img_splash;
                    ImageView image = (ImageView) y_2.q(view, id);
                    if (image != null) {
                        id = R.id.mask;
                        View mask = y_2.q(view, id);
                        if (mask != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) y_2.q(view, id);
                            if (toolbar != null) {
                                binding = new FragmentFirstBinding((CoordinatorLayout) view, appbar, collapseLayout, albumButton, image, mask, toolbar);
                                Log.d("FirstFragment", "onCreateViewInternal " + this + " state:" + model.imageUri.getValue());
                                Log.d("FirstFragment", "preference loaded:" + settingsModel.ready.getValue());
                                StringBuilder builder = new StringBuilder("ads enabled:");
                                // The ad flag entry must be registered in
                                // settingsModel.preferences, or an IllegalStateException is
                                // thrown. When its LiveData has no value yet, the entry's
                                // defaultValue is logged instead; for example, a default of true
                                // logs ads enabled:true.
                                PreferenceStore.Entry entry = (PreferenceStore.Entry) settingsModel.preferences.get("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE");
                                if (entry == null) {
                                    throw new IllegalStateException("can not get unregistered key PrPreferenceModel.KEY_REQUESTING_AD_ENABLE");
                                }
                                Object adEnabled = entry.liveData.getValue();
                                Log.d("FirstFragment", builder.append(adEnabled == null ? entry.defaultValue : adEnabled).toString());
                                StyleInfo styleInfo = requestingViewModel.selectedStyle.getValue();
                                if (styleInfo != null) {
                                    // Only the first entry of otherThumbnails is used; when it is
                                    // non-null, Glide loads it into the splash and shows
                                    // pr_bg_beauty until it arrives.
                                    String thumb = (String) AppUtils.getOrNull(0, styleInfo.otherThumbnails);
                                    if (thumb != null) {
                                        int bgId = R.mipmap.pr_bg_beauty;
                                        Glide.with(this).load(thumb).placeholder(bgId).into(binding.imgSplash);
                                    }
                                }
                                ResultListener mediator = Providers.resultListenerValue.get(settingsModel);
                                settingsModel.observeReady(getViewLifecycleOwner(), new ReadyListener(this, 8, mediator));
                                binding.fabAlbum.setOnClickListener(new ItemActionListener(1, this));
                                // Added with the view lifecycle owner, so it is removed when this
                                // view is destroyed and added again for the next view.
                                this.requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
                                Context context = requireContext();
                                String bucketName = context.getString(R.string.title_all_album);
                                // title_all_album is passed as the initial value for the selected
                                // bucket name, and the observer is tied to this view.
                                model.savedState.getLiveData("PickPhotoModel.KEY_SELECTED_BUCKET_NAME", bucketName).observe(getViewLifecycleOwner(), new LabelObserver(this, 0));

                                String state = model.imageUri.getValue();
                                // When the view is rebuilt while picking a face or in the camera
                                // state, the app bar starts collapsed; STATE_GALLERY and other
                                // states keep the layout's default.
                                if ("STATE_PICK_FACE".equals(state) || "STATE_CAMERA".equals(state)) {
                                    binding.appbarLayout.setExpanded(false);
                                }
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void prepareResources() {

    }

    @Override
    public final void setupViews() {

    }

    /**
     * Holds the most recent deferred action from onImageResult or navigateToCamera; a second call
     * before it runs replaces the first.
     */
    public Runnable pendingRunnable = null;

    @Override
    public final void onNoResult() {

    }

    @Override
    public final void showLoadingState() {

    }

    @Override
    public final void onImageResult(NavController request, FragmentManager fragmentManager, Uri sourceImageUri) {
        // The base handling is not called here. PickedImageTask gets the same controller, fragment
        // manager and URI and is wrapped for later, while the mask shows and the app bar collapses
        // right away.
        pendingRunnable = new HideProgressRunnable(this, new PickedImageTask(this, request, fragmentManager, sourceImageUri, 1));
        binding.mask.setVisibility(View.VISIBLE);
        binding.appbarLayout.setExpanded(false);
    }

    // Give the deferred tasks access to the base class implementations.
    public static void callSuperNavigateToCamera(FirstFragment fragment) {
        fragment.superNavigateToCamera();
    }

    public static void callSuperOnImagePicked(FirstFragment fragment, NavController request, FragmentManager fragmentManager, Uri sourceImageUri) {
        fragment.superOnImagePicked(request, fragmentManager, sourceImageUri);
    }

    /**
     * Each call returns a new PickerConfig; the face detector reference set in onCreate evaluated
     * getConfig() once and keeps that single instance.
     */
    @Override
    public final PickerConfig getConfig() {
        return new PickerConfig();
    }

    @Override
    public final void navigateToCamera() {
        // Uses the same deferral as onImageResult: the wrapped action is stored, not run, while
        // the mask and collapse happen now.
        pendingRunnable = new HideProgressRunnable(this, new v1_2(8, this));
        binding.mask.setVisibility(View.VISIBLE);
        binding.appbarLayout.setExpanded(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here binding is null, so getContainerView, onImageResult and navigateToCamera must
        // not run until createLayout binds a new view.
        binding = null;
        Log.d("FirstFragment", "onDestroyView");
        // With no view present, this callback stops intercepting back presses.
        backCallback.setEnabled(false);
    }

    private void superNavigateToCamera() {
        // Calls the base method directly, because calling navigateToCamera here would reach this
        // class's override and only defer again.
        super.navigateToCamera();
    }

    private void superOnImagePicked(NavController request, FragmentManager fragmentManager, Uri sourceImageUri) {
        // Other classes cannot invoke super on this fragment, so the static helper routes through
        // this private method to the base onImageResult.
        super.onImageResult(request, fragmentManager, sourceImageUri);
    }

}

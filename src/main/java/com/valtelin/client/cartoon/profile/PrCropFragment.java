/*
 * Runs a photo crop screen. onCreate fetches two view models, builds a crop effect fed by a
 * drawable input, and starts a worker thread. onCreateView checks that each required view exists,
 * builds the binding and sets up a postponed shared-element enter transition. onViewCreated then
 * builds a state machine from a normal state and an inactive crop state, and loads the photo URI
 * kept in saved state as a bitmap through Glide. When the view goes, any live task handle is
 * cancelled; when the fragment is destroyed, the worker looper is stopped.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.y_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import async.TaskHandle;
import asyncutil.TaskHandles;
import collections.IndexedMap;
import com.valtelin.client.cartoon.profile.cn.R;
import toon.ToonPageProvider;
import app.ui.binding.PhotoPageBinding;
import app.model.CropEffectModel;
import effects.CropEffect;
import effects.DrawableEffect;
import app.profile.listeners.ActionClickListener;
import app.profile.listeners.BitmapTarget;
import app.profile.listeners.CropBitmapCallback;
import app.profile.listeners.FragmentDataObserver;
import app.profile.listeners.RequestingViewModel;
import sharedelements.SharedElementListener;
import app.editor.state.CropController;
import app.editor.state.NormalState;
import app.editor.state.StateMachine;
import tasks.TaskRunnable;
import app.media.MainThreadRunner;
import util.DensityUtil;
import viewmodel.FragmentViewModelLookup;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

import transitions.TransitionLoader;

import viewsupport.ViewSupport;

public class PrCropFragment extends Fragment {

    public static final int NO_FLAGS = 0;
    public PhotoPageBinding binding;
    public StateMachine presenter;
    public RequestingViewModel photoViewModel;
    public CropEffectModel sharedViewModel;
    /**
     * Built in onCreate with cropInput registered under "KEY_INPUT".
     */
    public CropEffect inputPipeline;
    /**
     * The same instance is passed to CropController in onViewCreated, so the crop effect and the
     * controller share one input object.
     */
    public DrawableEffect cropInput;
    /**
     * Stays null until something assigns it; onDestroyView cancels it only when it is set and not
     * already cancelled.
     */
    public TaskHandle disposable = null;
    public Handler mainHandler;
    /**
     * Bound to the looper of the thread started in onCreate; onDestroy quits that looper through
     * this handler.
     */
    public Handler workerHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The photo view model is looked up with an empty Bundle, while the crop model below gets
        // the fragment arguments and NO_FLAGS.
        photoViewModel = FragmentViewModelLookup.of(this, new Bundle()).get(RequestingViewModel.class);

        sharedViewModel = FragmentViewModelLookup.of(this, getArguments(), NO_FLAGS).get(CropEffectModel.class);
        final Context context = requireContext();

        cropInput = new DrawableEffect();
        CropEffect input = new CropEffect(sharedViewModel);
        // The input is registered before the effect is stored in inputPipeline, so the field never
        // holds the effect without its input.
        input.addInput("KEY_INPUT", cropInput);
        inputPipeline = input;

        // Create a new HandlerThread and start it
        HandlerThread handlerThread = new HandlerThread("worker");
        handlerThread.start();
        mainHandler = new Handler(Looper.getMainLooper());



        // Handler on the worker thread
        workerHandler = new Handler(handlerThread.getLooper());
    }


    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_crop, container, false);
        int id = R.id.btn_start_making;
        Button btnStartMaking = (Button) y_2.q(view, R.id.btn_start_making);
        if (btnStartMaking != null) {
            id = R.id.img_transition;
            ImageView imgTransition = (ImageView) y_2.q(view, R.id.img_transition);
            if (imgTransition != null) {
                id = R.id.pr_crop_controls_canvas;
                View canvas = y_2.q(view, R.id.pr_crop_controls_canvas);
                if (canvas != null) {
                    ToonPageProvider mergeFrameControls = ToonPageProvider.bind(canvas);
                    id = R.id.pr_photo_view;
                    PhotoView photoView = (PhotoView) y_2.q(view, R.id.pr_photo_view);
                    if (photoView != null) {
                        id = R.id.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) y_2.q(view, R.id.toolbar);
                        if (materialToolbar != null) {
                            binding = new PhotoPageBinding((CoordinatorLayout) view, btnStartMaking, imgTransition, mergeFrameControls, photoView, materialToolbar);

                            Context context = requireContext();
                            setSharedElementEnterTransition(new TransitionLoader(context).load(R.transition.change_test));
                            setEnterSharedElementCallback(new SharedElementListener() {
                                @Override
                                public final void onMapSharedElements(ArrayList names, IndexedMap elements) {
                                    Log.d("PrCropFragment", "onMapSharedElements " + names.size());
                                    // With no names there is nothing to map, so elements is left
                                    // unchanged.
                                    if (names.size() == 0) {
                                        return;
                                    }
                                    Log.d("PrCropFragment", "onMapSharedElements names:" + names.size() + " elements:" + elements.count + " " + (String) names.get(0));
                                    ImageView imgClickPhoto = binding.photoFrame;
                                    String name = (String) names.get(0);
                                    // Only the first shared name is used. The photo frame takes
                                    // that transition name and is mapped to it, so the incoming
                                    // shared element lands on the photo frame.
                                    ViewSupport.Transitions.setName(imgClickPhoto, name);

                                    //照片上
                                    elements.put((String) names.get(0), binding.photoFrame);
                                }
                            });

                            Context viewContext = requireContext();
                            // The one pixel value from 40 dp is used for all four RectF
                            // coordinates given to the photo view's attacher.
                            int margin = DensityUtil.dpToPx(requireContext(), 40);
                            binding.photoView.getAttacher().F = new RectF(margin, margin, margin, margin);
                            sharedViewModel.pendingRequest.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, viewContext, 1));
                            binding.toolbar.setNavigationOnClickListener(new ActionClickListener(0, this));
                            // The enter transition waits until startPostponedEnterTransition is
                            // called; this method only postpones it.
                            postponeEnterTransition();

                            return binding.toolbarRoot;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the exception names the resource of the
        // last ID tried.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancel the pending task if it is still running
        if (disposable != null && !disposable.isCancelled()) {
            TaskHandles.cancel(disposable);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stop the worker thread started in onCreate
        workerHandler.getLooper().quitSafely();
    }


    /**
     * The picked photo could not be loaded: says so and goes back to the picker.
     */
    public final void handleLoadError() {
        Log.e("PrCropFragment", "photo load failed");
        Toast.makeText(requireContext(), R.string.msg_load_photo_failed, Toast.LENGTH_SHORT).show();
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public final void onViewCreated(View savedView, Bundle savedInstanceState) {
        NormalState normalState = new NormalState();
        // The controller gets the bound views, the crop model, the shared cropInput and the view
        // lifecycle owner. It is marked inactive before it is added to the machine.
        CropController cropState = new CropController(binding.photoView, binding.maskBinding, binding.backButton, sharedViewModel, cropInput, getViewLifecycleOwner());
        cropState.active = false;

        // States are added in order, normal first, then crop. The machine is then wrapped in a
        // TaskRunnable with code 2 and run through MainThreadRunner.
        presenter = new StateMachine();
        presenter.addState(normalState);
        presenter.addState(cropState);
        MainThreadRunner.run(new TaskRunnable(2, presenter));

        // The URI comes from the photo view model's saved state under
        // "RequestingModel.KEY_PHOTO_URI".
        Uri uri = (Uri) photoViewModel.savedState.getLiveData("RequestingModel.KEY_PHOTO_URI").getValue();

        // The bitmap load reports through CropBitmapCallback, which holds this fragment and the
        // view, and delivers into a new BitmapTarget.
        Glide.with(savedView).asBitmap().load(uri).listener(new CropBitmapCallback(this, savedView)).into(new BitmapTarget());
    }
}

package com.valtelin.client.component.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.camera.FaceLoadTarget;

import collection.ElementMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.cartoon.profile.cn.R;

import databinding.FacePickBinding;

import java.util.ArrayList;

import picker.ui.PickPhotoModel;

import sharedelement.SharedElementMapper;

import transition.SceneTransition;
import transition.TransitionLoader;

import viewmodel.FragmentViewModelLookup;

/**
 * A variant that receives a shared-element enter transition onto binding.image and loads the
 * picked image into it.
 */
public class PickFaceFragment2 extends Fragment {

    public static final class PickFaceFragment2ViewModel
            extends ViewModel
    {
        public final SavedStateHandle handle;

        public PickFaceFragment2ViewModel(SavedStateHandle handle) {
            this.handle = handle;
        }

    }

    public static final int defaultFlag = 0;

    public PickFaceFragment2ViewModel viewModel;
    public PickPhotoModel sharedViewModel;
    public FacePickBinding binding;

    public PickFaceFragment2() {
        super();
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);

        // There are two view models: its own, holding ARG_PARAM_URI, and PickPhotoModel from the
        // same lookup CFPickMediaFragment2 uses.
        viewModel = FragmentViewModelLookup.of(this, k, defaultFlag)
                .a(PickFaceFragment2ViewModel.class);

        sharedViewModel = FragmentViewModelLookup.fromArguments(this, k)
                .a(PickPhotoModel.class);
    }

    @Override
    public final View I(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Log.d("FEPickFaceFragment2", "onCreateView");
        binding = FacePickBinding.inflate(inflater, container);

        SceneTransition enterTransition = new TransitionLoader(this.a0()).inflate(R.transition.change);
        g0(enterTransition);

        // Only the first incoming name is mapped, and any other names are ignored. An empty list
        // maps nothing.
        f0(new SharedElementMapper() {
            @Override
            public void onMapSharedElements(ArrayList names, ElementMap sharedElements) {
                Log.d("FEPickFaceFragment2", "enter onMapSharedElements names:" + names.size());
                if(names.size()==0) return;
                else
                    Log.d("FEPickFaceFragment2", "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size + " " + names.get(0));

                // The view must carry the same name it is keyed under in the map, or it will not
                // pair with the exiting element.
                binding.image.setTransitionName((String) names.get(0));
                sharedElements.put((String) names.get(0), binding.image);
            }
        });

        this.X();

        return binding.root;
    }

    @Override
    public final void U(Bundle savedInstanceState, View view)
    {
        // FaceLoadTarget is attached as a listener, and the image is still loaded into
        // binding.image.
        Uri pickResult = (Uri) viewModel.handle.b("ARG_PARAM_URI").d();
        ((RequestBuilder) Glide.with(view)
                .load(pickResult)
                .k())
                .Q(
                        new FaceLoadTarget(this))
                .P(binding.image);
    }

    /**
     * Coordinates and sizes are truncated to int, e.g. h=48.9 gives 48.
     */
    public final View addFaceButton(
            LayoutInflater inflater,
            float x, float y,
            float w, float h,
            float angle
    ) {
        View button = inflater.inflate(R.layout.fe_button_pick_face,
                binding.buttonLayer,
                false);

        ViewGroup.LayoutParams lp = button.getLayoutParams();
        lp.width = (int) w;
        lp.height = (int) h;

        button.setX((int) x);
        button.setY((int) y);
        button.setRotation(angle);
        // Unlike PickFaceFragment, this passes the truncated width and height explicitly when
        // adding.
        binding.buttonLayer.addView(button,
                lp.width,
                lp.height
        );

        return button;
    }
}

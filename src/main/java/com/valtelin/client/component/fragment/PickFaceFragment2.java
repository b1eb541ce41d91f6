/*
 * Shows a picked photo as the target of a shared-element enter transition and overlays face-pick
 * buttons on it. onCreate fetches this fragment's own view model plus the shared PickPhotoModel
 * through FragmentViewModelLookup. onCreateView inflates the binding, installs a change transition
 * and a callback that maps the first incoming shared-element name onto binding.image, then
 * postpones entering. onViewCreated loads the URI from ARG_PARAM_URI into binding.image with a
 * FaceLoadTarget listener.
 */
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

import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.cartoon.profile.cn.R;

import databinding.FacePickBinding;

import java.util.List;

import picker.ui.PickPhotoModel;

import androidx.core.app.SharedElementCallback;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import viewmodel.FragmentViewModelLookup;

public class PickFaceFragment2 extends Fragment {

    public static final class PickFaceFragment2ViewModel
            extends ViewModel
    {
        public final SavedStateHandle handle;

        public PickFaceFragment2ViewModel(SavedStateHandle handle) {
            this.handle = handle;
        }

    }

    /**
     * Passed as the extra argument when this fragment's own view model is looked up; the shared
     * PickPhotoModel uses the two-argument lookup.
     */
    public static final int defaultFlag = 0;

    public PickFaceFragment2ViewModel viewModel;
    public PickPhotoModel sharedViewModel;
    public FacePickBinding binding;

    public PickFaceFragment2() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = FragmentViewModelLookup.of(this, getArguments(), defaultFlag)
                .get(PickFaceFragment2ViewModel.class);

        sharedViewModel = FragmentViewModelLookup.of(this, getArguments())
                .get(PickPhotoModel.class);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Log.d("FEPickFaceFragment2", "onCreateView");
        binding = FacePickBinding.inflate(inflater, container);

        Transition enterTransition = TransitionInflater.from(this.requireContext()).inflateTransition(R.transition.change);
        setSharedElementEnterTransition(enterTransition);

        // Only the first name is mapped. binding.image is renamed to it so the transition pairs
        // the incoming view with this image, and any further names stay unmapped.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List names, Map sharedElements) {
                Log.d("FEPickFaceFragment2", "enter onMapSharedElements names:" + names.size());
                if(names.size()==0) return;
                else
                    Log.d("FEPickFaceFragment2", "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));

                binding.image.setTransitionName((String) names.get(0));
                sharedElements.put((String) names.get(0), binding.image);
            }
        });

        // Entering waits until startPostponedEnterTransition is called from outside this class, so
        // the shared image can be ready before the animation runs.
        this.postponeEnterTransition();

        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The photo goes straight into binding.image, the same view mapped as the shared element,
        // so the transition target shows the picked photo.
        Uri pickResult = (Uri) viewModel.handle.getLiveData("ARG_PARAM_URI").getValue();
        ((RequestBuilder) Glide.with(view)
                .load(pickResult)
                .fitCenter())
                .listener(
                        new FaceLoadTarget(this))
                .into(binding.image);
    }

    /**
     * Places buttons the same way as PickFaceFragment.addFaceButton, except that the truncated
     * width and height are passed to addView along with the button.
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
        binding.buttonLayer.addView(button,
                lp.width,
                lp.height
        );

        return button;
    }
}

/*
 * Shows a picked photo with face-pick buttons laid over it. onCreate builds a PickFaceViewModel
 * whose SavedStateHandle is seeded from the fragment arguments, and onCreateView inflates the
 * FacePickBinding. onViewCreated loads the image at ARG_PARAM_URI with Glide and passes the result
 * to a FaceThumbnailTarget listener. addFaceButton adds one button per call to
 * binding.buttonLayer, so it works only after onCreateView has set binding.
 */
package com.valtelin.client.component.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.camera.FaceThumbnailTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.cartoon.profile.cn.R;

import databinding.FacePickBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PickFaceFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * This view model only carries the SavedStateHandle that SavedStateViewModelFactory fills from
     * the arguments bundle.
     */
    public static final class PickFaceViewModel
            extends ViewModel
    {
        public final SavedStateHandle handle;

        public PickFaceViewModel(SavedStateHandle handle) {
            this.handle = handle;
        }
    }

    public PickFaceViewModel viewModel;
    public FacePickBinding binding;

    public PickFaceFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(requireActivity().getApplication(), this, getArguments()))
                .get(PickFaceViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The request is submitted, not loaded into a view, so the image reaches the screen only
        // through what FaceThumbnailTarget does in its listener callbacks.
        Uri pickResult = (Uri) viewModel.handle.getLiveData("ARG_PARAM_URI").getValue();
        RequestBuilder request = (RequestBuilder) Glide.with(view)
                .load(pickResult)
                .fitCenter();
        request = (RequestBuilder) request.listener(new FaceThumbnailTarget(this));

        request = (RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        request.submit();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FacePickBinding.inflate(inflater, container);

        return binding.root;
    }

    /**
     * Position and size are cut down to whole pixels, so a w of 120.9 becomes a width of 120,
     * while angle is applied unchanged in degrees. The button is inflated against buttonLayer
     * without being attached, so its layout params match that layer's type.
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
        binding.buttonLayer.addView(button);

        return button;
    }
}

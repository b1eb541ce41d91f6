/*
 * Hosts a navigation graph that starts at either the gallery or the camera and gathers their
 * results. onCreate turns saved-state flags into two argument bundles. onCreateView inflates the
 * layout, picks the start destination and its bundle, and registers result listeners on the
 * activity's fragment manager for images, videos, camera requests and the gallery button.
 * sendPickResult forwards a picked image and, when face picking is on, starts detection and hands
 * its outcome to FaceDetectResultListener. Every flag is read through the view model's
 * SavedStateHandle, so onCreate must run before the view is built.
 */
package app.camera;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.profile.listeners.MultiClickListener;

import app.camera3.MultiCallback;
import viewmodel.FragmentViewModelLookup;

public class PickPhotoFragment extends Fragment {
    public androidx.fragment.app.i0_2 binding;
    public static final int DEFAULT_POSITION;
    /**
     * Set in onCreate; it holds the saved-state handle behind every ARG_PARAM flag read in this
     * class.
     */
    public ArgsModel viewModel;

    /**
     * Filled in onCreate and passed to the graph when the gallery is the start destination.
     */
    public final Bundle argsBundle = new Bundle();
    /**
     * Filled in onCreate and passed instead when START_FROM_CAMERA is true and the camera is the
     * start destination.
     */
    public final Bundle cameraArgsBundle = new Bundle();

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Builds two argument bundles from saved state: argsBundle for a gallery start and
     * cameraArgsBundle for a camera start. Defaults are video off, photo on and camera facing 1.
     * ARG_PARAM_ENABLE_GALLERY_PHOTO feeds the gallery's photo flag, ARG_PARAM_ENABLE_CAMERA_PHOTO
     * the camera's.
     */
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Each getLiveData call below returns the stored value for its key, or the given default
        // when the key is absent.
        viewModel = (ArgsModel) (FragmentViewModelLookup
                .of(this, getArguments(), 0)
                .get(ArgsModel.class));
        argsBundle.putBoolean("KEY_SHOW_CAMERA_BUTTON", true);
        argsBundle.putBoolean("ARG_PARAM_ENABLE_VIDEO",
                (Boolean) viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", Boolean.FALSE).getValue());
        argsBundle.putBoolean("ARG_PARAM_ENABLE_PHOTO",
                (Boolean) viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_PHOTO", Boolean.TRUE).getValue());

        cameraArgsBundle.putBoolean("ARG_ENABLE_GALLERY_BUTTON", true);
        cameraArgsBundle.putInt("ARG_CAMERA_FACING",
                (Integer) viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", 1).getValue());
        cameraArgsBundle.putBoolean("ARG_ENABLE_PHOTO",
                (Boolean) viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).getValue());
        cameraArgsBundle.putBoolean("ARG_ENABLE_VIDEO",
                (Boolean) viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", Boolean.FALSE).getValue());
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The required views are looked up in turn. missingId is advanced before each lookup so
        // the exception below names the first absent view; for example, it names cf_loading_text
        // when the mask exists but the text does not.
        View view = inflater.inflate(R.layout.fragment_pick_photo, container, false);
        int missingId = R.id.cf_loading_mask;
        FrameLayout loadingMask = (FrameLayout) androidx.activity.y_2.q(view, R.id.cf_loading_mask);
        if (loadingMask != null) {
            missingId = R.id.cf_loading_text;
            TextView loadingText = (TextView) androidx.activity.y_2.q(view, R.id.cf_loading_text);
            if (loadingText != null) {
                missingId = R.id.fab;
                FloatingActionButton fabButton = (FloatingActionButton) androidx.activity.y_2.q(view, R.id.fab);
                if (fabButton != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    binding = new androidx.fragment.app.i0_2(root, loadingMask, loadingText, fabButton);
                    // The nested navigation host is found inside the inflated root before that
                    // root is returned to the framework.
                    View navHost = root.findViewById(R.id.dg_navi);
                    Log.d("PickPhotoFragment", "fragment view " + String.valueOf(navHost) + " start from camera: " +
                            String.valueOf((Object) viewModel.savedState
                                    .getLiveData("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).getValue()));
                    NavController navController = Navigation.findNavController(navHost);

                    NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.cf_navi_pick_from_gallery);
                    Bundle paramsBundle = this.argsBundle;
                    // For example, START_FROM_CAMERA true makes CameraFragment the start with the
                    // facing, photo and video flags. False keeps the graph's own start destination
                    // with the gallery flags.
                    if ((Boolean) viewModel.savedState
                            .getLiveData("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).getValue()) {
                        navGraph.setStartDestination(R.id.CameraFragment);
                        paramsBundle = cameraArgsBundle;
                    }
                    // setGraph applies the start destination and passes the chosen bundle as its
                    // arguments.
                    navController.setGraph(navGraph, paramsBundle);
                    FloatingActionButton fab = (FloatingActionButton) binding.i;
                    fab.setOnClickListener(new MultiClickListener(this, 2, navHost));

                    // All listeners are registered on the activity's manager and catch results
                    // posted there under these keys. Each one is bound to the view lifecycle and
                    // removed when the view is destroyed.
                    FragmentManager fragmentManager1 = requireActivity().getSupportFragmentManager();
                    // Camera and gallery image results get the same handler setup, so both paths
                    // end the same way.
                    fragmentManager1.setFragmentResultListener("CFCameraFragment.RESULT_IMAGE", getViewLifecycleOwner(),
                            new MultiCallback(this, 3, navHost));
                    fragmentManager1.setFragmentResultListener("CFPickFragment.RESULT_IMAGE", getViewLifecycleOwner(),
                            new MultiCallback(this, 3, navHost));
                    fragmentManager1.setFragmentResultListener("CFCameraFragment.RESULT_VIDEO", getViewLifecycleOwner(),
                            new app.camera2.MultiCallback(4, this));
                    fragmentManager1.setFragmentResultListener("CFPickFragment.RESULT_VIDEO", getViewLifecycleOwner(),
                            new app.camera2.MultiCallback(5, this));
                    fragmentManager1.setFragmentResultListener("CFPickFragment.RESULT_CAMERA", getViewLifecycleOwner(),
                            new CameraResultListener(this, navHost));

                    fragmentManager1.setFragmentResultListener("CFCameraFragment.RESULT_GALLERY_BUTTON", getViewLifecycleOwner(),
                            new MultiCallback(this, 4, navHost));
                    return (CoordinatorLayout) binding.f;
                }
            }
        }
        // Reached only if one of the lookups above returned null; the message carries that id's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void sendPickResult(NavController navHost, FragmentManager manager, Bundle bundle) {
        // RESULT_IMAGE is always posted first, whether or not face picking follows.
        manager.setFragmentResult("PickPhotoFragment.RESULT_IMAGE", bundle);
        // check if need to pick face
        boolean detectFace = (Boolean) viewModel.savedState
                .getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE).getValue();

        // Face picking defaults to off, so usually only RESULT_IMAGE is sent.
        if (detectFace) {
            Log.d("PickPhotoFragment", "RESULT_IMAGE_ON_DETECT_FACE " + manager);
            manager.setFragmentResult("PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE", bundle);


            // show loading indicator
            ((TextView) binding.h).setText(R.string.action_loading_text);
            ((FrameLayout) binding.g).setVisibility(View.VISIBLE);
            // Setting a listener for a key replaces any earlier one, so repeated picks leave a
            // single detection listener. FaceDetectResultListener undoes the loading state shown
            // above.
            manager.setFragmentResultListener("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", getViewLifecycleOwner(), new FaceDetectResultListener(this, navHost));
        }
    }

    /**
     * View model holding only the SavedStateHandle from which all ARG_PARAM flags and the
     * START_FROM_CAMERA switch are read.
     */
    public static final class ArgsModel extends ViewModel {
        public final SavedStateHandle savedState;

        public ArgsModel(SavedStateHandle handle) {
            this.savedState = handle;
        }
    }
}

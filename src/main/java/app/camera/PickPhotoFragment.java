package app.camera;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.camera2.f3_2;
import app.camera2.v1_2;

import app.profile.listeners.h1_2;

import app.camera3.d1_2;

/**
 * Hosts a nested navigation graph for gallery or camera picking, and turns the child fragments'
 * results into PickPhotoFragment results.
 */
public class PickPhotoFragment extends androidx.fragment.app.m_2 {
    public androidx.fragment.app.i0_2 binding;
    public static final int DEFAULT_POSITION;
    public ArgsModel viewModel;

    public final Bundle argsBundle = new Bundle();
    public final Bundle cameraArgsBundle = new Bundle();

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Builds two argument bundles from saved state: argsBundle for a gallery start and
     * cameraArgsBundle for a camera start. Defaults are video off, photo on and camera facing 1.
     * ARG_PARAM_ENABLE_CAMERA_PHOTO feeds the photo flag in both bundles.
     */
    @Override
    public final void G(Bundle saveInstanceState) {
        super.G(saveInstanceState);
        viewModel = (ArgsModel) (m5.a_2
                .e(this, k, 0)
                .a(ArgsModel.class));
        argsBundle.putBoolean("KEY_SHOW_CAMERA_BUTTON", true);
        argsBundle.putBoolean("ARG_PARAM_ENABLE_VIDEO",
                (Boolean) viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", Boolean.FALSE).d());
        argsBundle.putBoolean("ARG_PARAM_ENABLE_PHOTO",
                (Boolean) viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).d());

        cameraArgsBundle.putBoolean("ARG_ENABLE_GALLERY_BUTTON", true);
        cameraArgsBundle.putInt("ARG_CAMERA_FACING",
                (Integer) viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", 1).d());
        cameraArgsBundle.putBoolean("ARG_ENABLE_PHOTO",
                (Boolean) viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).d());
        cameraArgsBundle.putBoolean("ARG_ENABLE_VIDEO",
                (Boolean) viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", Boolean.FALSE).d());
    }

    @Override
    public final View I(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_pick_photo, container, false);
        // missingId always names the lookup in progress, so the exception below reports the first
        // required view missing from the layout.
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
                    View navHost = root.findViewById(R.id.dg_navi);
                    Log.d("PickPhotoFragment", "fragment view " + String.valueOf(navHost) + " start from camera: " +
                            String.valueOf((Object) viewModel.savedState
                                    .c("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).d()));
                    v2.i_2 navController = v2.l0_2.a(navHost);

                    // The graph keeps its own start destination with argsBundle unless
                    // START_FROM_CAMERA is set. In that case the start moves to CameraFragment and
                    // cameraArgsBundle is used.
                    v2.b0_2 navGraph = navController.k().b(R.navigation.cf_navi_pick_from_gallery);
                    Bundle paramsBundle = this.argsBundle;
                    if ((Boolean) viewModel.savedState
                            .c("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).d()) {
                        navGraph.z(R.id.CameraFragment);
                        paramsBundle = cameraArgsBundle;
                    }
                    navController.v(navGraph, paramsBundle);
                    FloatingActionButton fab = (FloatingActionButton) binding.i;
                    fab.setOnClickListener(new h1_2(this, 2, navHost));

                    // Each child result key gets its own listener on the same manager, all
                    // registered before the view is returned.
                    FragmentManager fragmentManager1 = Y().z();
                    fragmentManager1.b0("CFCameraFragment.RESULT_IMAGE", w(),
                            new w.g_2(this, navHost));
                    fragmentManager1.b0("CFPickFragment.RESULT_IMAGE", w(),
                            new d1_2(this, 3, navHost));
                    fragmentManager1.b0("CFCameraFragment.RESULT_VIDEO", w(),
                            new v1_2(4, this));
                    fragmentManager1.b0("CFPickFragment.RESULT_VIDEO", w(),
                            new f3_2(5, this));
                    fragmentManager1.b0("CFPickFragment.RESULT_CAMERA", w(),
                            new PickCameraResultListener(this, navHost));

                    fragmentManager1.b0("CFCameraFragment.RESULT_GALLERY_BUTTON", w(),
                            new x.u_2(this, navHost));
                    return (CoordinatorLayout) binding.f;
                }
            }
        }
        // Reached only when one of the three required views is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The image result is always sent first. Face detection is requested only when
     * ENABLE_PICK_FACE is set, which defaults to false.
     */
    public final void sendPickResult(v2.i_2 navHost, FragmentManager manager, Bundle bundle) {
        manager.a0(bundle, "PickPhotoFragment.RESULT_IMAGE");
        // check if need to pick face
        boolean detectFace = (Boolean) viewModel.savedState
                .c("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE).d();

        if (detectFace) {
            Log.d("PickPhotoFragment", "RESULT_IMAGE_ON_DETECT_FACE " + manager);
            manager.a0(bundle, "PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE");


            // show loading indicator
            ((TextView) binding.h).setText(R.string.action_loading_text);
            ((FrameLayout) binding.g).setVisibility(View.VISIBLE);
            // The loading mask stays visible until FaceDetectResultListener hides it, whether or
            // not a face was found.
            manager.b0("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", w(), new FaceDetectResultListener(this, navHost));
        }
    }

    /**
     * Holds the handle that every launch option in this fragment is read from.
     */
    public static final class ArgsModel extends androidx.lifecycle.g0_2 {
        public final androidx.lifecycle.a0_2 savedState;

        public ArgsModel(androidx.lifecycle.a0_2 handle) {
            this.savedState = handle;
        }
    }
}

/*
 * Runs the camera page of a picking flow inside a navigation graph and shares its results through
 * a PickPhotoModel fetched in onCreate. Building the view postpones the enter transition, maps the
 * incoming shared element onto the preview, watches the preview stream state and takes over the
 * back button. The permission request then starts from onViewCreated. A grant hands a camera
 * provider future to CameraStartTask; a denial shows the hint and starts the postponed transition
 * so the page is not left waiting. Captured media reach the model through resultListener, and the
 * back button stores the current preview frame before leaving.
 */
package com.valtelin.client.component.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.cn.R;

import app.camera.CameraStartTask;
import app.camera.PreviewStateObserver;

import app.profile.listeners.PageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.transition.TransitionInflater;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.app.SharedElementCallback;

import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import picker.ui.PickPhotoModel;

import databinding.EditorLayoutBinding;

import viewmodel.FragmentViewModelLookup;
import viewmodel.FragmentViewModelLookup.Owner;

public class CFCameraFragment2 extends Fragment implements EasyPermissions.PermissionCallbacks {
    public static final int defaultFlag = 0;
    /**
     * Valid from onCreateView to onDestroyView. The shared-element end callback and the permission
     * callbacks check it for null. resultListener and backCallback use it directly, so they expect
     * a live view.
     */
    public EditorLayoutBinding binding;

    public PickPhotoModel pickViewModel;

    /**
     * Set to the view lifecycle owner in onCreateView, so it refers to a new owner for each new
     * view.
     */
    public LifecycleOwner hostManager;

    /**
     * Seeded in onCreate from the model's saved state, with 1 as the default when the key is
     * missing.
     */
    public final MutableLiveData<Integer> cameraFacing = new MutableLiveData<>();

    /**
     * Both methods store the URI in the model. A video ends the pick at once by setting confirmed
     * to true. An image instead publishes the shared-element pair and a preview bitmap, then
     * switches the model to loading, and observers of the model continue from there.
     */
    public final PickResultCallback resultListener = new PickResultCallback() {

        @Override
        public void onVideoPicked(@NonNull Uri uri) {
            pickViewModel.saveImageUri(uri);
            pickViewModel.confirmed.setValue(Boolean.TRUE);
        }

        @Override
        public void onImagePicked(@NonNull Uri uri) {
            pickViewModel.saveImageUri(uri);
            List<Pair<View, String>> list = new ArrayList<>();

            // The preview gets a fixed transition name, so the published pair carries a known
            // name.
            binding.previewView.setTransitionName("CAMERA_PREVIEW");
            list.add(new Pair<>(binding.previewView, binding.previewView.getTransitionName()));
            pickViewModel.selectedViews.setValue(list);

            // A snapshot of the current preview frame goes into the model; PreviewView returns
            // null here if no frame is available yet.
            Bitmap bitmap = binding.previewView.getBitmap();
            pickViewModel.previewBitmap.setValue(bitmap);
            pickViewModel.setLoading(true);

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CFCameraFragment2", "onCreate");
        ViewModelProvider provider = FragmentViewModelLookup.of(this, getArguments());
        Owner ownerType = Owner.DEFAULT;
        Bundle arguments = getArguments();
        // The owner key from the arguments is compared with each Owner's key in declaration order.
        // The first match wins, and missing arguments or no match keep DEFAULT. The result is only
        // written to the log.
        if (arguments != null) {
            String value = arguments.getString("KEY_VIEW_MODEL_STORE_OWNER");
            for (Owner type : Owner.values()) {
                if (type.key.equals(value)) {
                    ownerType = type;
                    break;
                }
            }
        }
        Log.d("CFCameraFragment2","owner: " + ownerType);
        pickViewModel = provider.get(PickPhotoModel.class);
        // getLiveData with a default stores 1 in the saved state when the key is absent, so
        // cameraFacing starts at 1 on a first start without that argument.
        cameraFacing.setValue(
                pickViewModel.savedState.<Integer>getLiveData(
                        "PickPhotoModel.ARG_PARAM_CAMERA_FACING",
                        1
                ).getValue()
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostManager = getViewLifecycleOwner();
        binding = EditorLayoutBinding.inflate(inflater, container);
        Context context = requireContext();
        TransitionInflater transitions = TransitionInflater.from(context);
        // The enter transition for shared elements comes from the change transition resource and
        // stays postponed until startPostponedEnterTransition is called.
        this.setSharedElementEnterTransition(transitions.inflateTransition(R.transition.change));
        setEnterSharedElementCallback(new SharedElementCallback() {

                // The incoming side offers its shared-element names. The first one is given to the
                // preview view and mapped to it, so the element animates onto the preview whatever
                // name the sender used. An empty list maps nothing.
                @Override
                public void onMapSharedElements(List names, Map sharedElements) {
                    Log.d("CFCameraFragment2", "onMapSharedElements names:" + names.size());
                    if(names.size() == 0){
                        return;
                    }
                    Log.d("CFCameraFragment2", "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));
                    binding.previewView.setTransitionName((String) names.get(0));
                    sharedElements.put((String) names.get(0), binding.previewView);
                }

                @Override
                public void onSharedElementEnd(List names, List elements, List snapshots) {
                    // Leaving the page back to the gallery ends the transition after this view is gone.
                    if (binding == null) return;
                    binding.placeholder.setVisibility(View.GONE);
                }
        });
        ExitSharedElementCallback exitSharedElementCallback = new ExitSharedElementCallback();
        setExitSharedElementCallback(exitSharedElementCallback);
        // Holds the enter transition until startPostponedEnterTransition runs; within this class
        // only onPermissionsDenied calls it. transitionPending is reset for each new view.
        postponeEnterTransition();
        transitionPending = false;
        // The observer receives the fragment and is tied to the view lifecycle, so it stops with
        // the view.
        binding.previewView.getPreviewStreamState().observe(
                this.getViewLifecycleOwner(), new PreviewStateObserver(this)
        );
        // With the view lifecycle owner, the callback is active only while the view is at least
        // started and is removed when the view is destroyed, so handleOnBackPressed runs with a
        // live binding.
        requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), backCallback);
        return binding.root;
    }

    public boolean transitionPending = false;
    /**
     * Enabled from the start, so it replaces the default back handling while registered. It saves
     * the current preview frame into the model before popping the navigation back stack.
     */
    public final OnBackPressedCallback backCallback =
            new OnBackPressedCallback(true /* enabled by default */) {
                @Override
                public void handleOnBackPressed() {
                    // Handle the back button event
                    pickViewModel.previewBitmap.setValue(binding.previewView.getBitmap());
                    NavHostFragment.findNavController(CFCameraFragment2.this).popBackStack();
                }
            };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        Log.d("CFCameraFragment2","ondestroy view");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("CFCameraFragment2","onPause");
    }

    /**
     * Reached through EasyPermissions with the granted subset. With a view and an attached
     * fragment, it hides the hint and asks for the process camera provider; when that future
     * completes, CameraStartTask runs on the main thread.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {

        Log.d("CFCameraFragment2","######### onPermissionsGranted ");
        if(binding!= null){
            binding.permissionHint.setVisibility(View.GONE);
            binding.previewView.getDisplay();
            FragmentActivity activity = getActivity();
            if(activity != null && !isDetached()){
                final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                        ProcessCameraProvider.getInstance(activity);
                cameraProviderFuture.addListener(
                    new CameraStartTask(this, cameraProviderFuture, activity), ContextCompat.getMainExecutor(activity)
                );

            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List list) {
        Log.e("CFCameraFragment2", "onPermissionsDenied");
        for (String l : (List<String>) list){
            Log.d("CFCameraFragment2","denied " + l);
        }
        if(binding!= null){
            binding.permissionHint.setVisibility(View.VISIBLE);
            // No preview will start the postponed transition, so the page shows its hint now.
            startPostponedEnterTransition();
        }
        boolean showSetting = false;
        // Stops at the first permission for which Android no longer offers a rationale, or at once
        // when the fragment has no host. An empty list leaves showSetting false and shows no
        // toast.
        for (String permission : (List<String>) list) {
            if(this.getHost() != null){
                if(!this.shouldShowRequestPermissionRationale(permission)){
                    showSetting = true;
                    break;
                }
            }else{
                showSetting = true;
                break;
            }
        }
        if(showSetting){
            // point the user to the app settings
            Toast.makeText(getContext(), R.string.cf_goto_appsetting, Toast.LENGTH_LONG)
                    .show();
        }
    }

    public void requestCameraPermissions(){
        // Always asks for camera and audio only, under request code 103; the answer comes back
        // through onRequestPermissionsResult.
        String[] perms = new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
        String rationale = helper.getContext().getString(R.string.cf_grant_to_take_photo);
        String positiveText = helper.getContext().getString(R.string.cf_ok);
        String negativeText = helper.getContext().getString(R.string.cf_no);
        // missing texts fall back to the defaults
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 103, perms).setRationale(
                rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale).setPositiveButtonText(
                positiveText == null ? helper.getContext().getString(android.R.string.ok) : positiveText).setNegativeButtonText(
                negativeText == null ? helper.getContext().getString(android.R.string.cancel) : negativeText).setTheme(
                R.style.EasyPermissions_theme).build());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the same value again still notifies active observers, since LiveData does not
        // compare values, so anything watching the facing reacts to the configuration change.
        cameraFacing.setValue(cameraFacing.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results are logged pairwise only when both arrays are present and equally long. The
            // forwarding below happens in every case, and EasyPermissions then calls
            // onPermissionsGranted, onPermissionsDenied or both.
            if(permissions != null && grantResults != null && permissions.length == grantResults.length){
                for(int i = 0;i < permissions.length;i++){
                    Log.d("CFCameraFragment2", "permission:" + permissions[i] + " result:" + grantResults[i]);
                }
            }
            EasyPermissions.onRequestPermissionsResult(requestCode,
                    permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d("CFCameraFragment2","onViewCreated");
        // If the permissions are already held, EasyPermissions reports them as granted straight
        // away, so each new view reaches the camera start without a dialog.
        binding.captureButton.setOnClickListener(new PageClickListener(3, this));
        requestCameraPermissions();
    }

    /**
     * The camera could not be bound because the view is already gone; shows the hint if a view is
     * still there.
     */
    public void onCameraBindFailed() {
        Log.w("CFCameraFragment2", "camera not bound: view destroyed");
        if (binding != null) {
            binding.permissionHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Contract behind resultListener: one method per media kind, each receiving a non-null URI.
     */
    public interface PickResultCallback {
        void onVideoPicked(@NonNull Uri uri);
        void onImagePicked(@NonNull Uri uri);
    }

    /**
     * Returns cf_camera under the external cache directory. A plain file with that name is
     * replaced by a directory, and a missing entry is created. A failed delete or mkdir throws
     * IllegalStateException.
     */
    public File getCameraCacheDir(@NonNull Context context){
        File file = new File(context.getExternalCacheDir(), "cf_camera");
        if(file.exists()){
            // a plain file in the way of the directory is replaced
            if(!file.isDirectory()){
                if(!file.delete()){
                    throw new IllegalStateException("can not delete file " + file);
                }
                if(!file.mkdir()){
                    throw new IllegalStateException("can not mkdir " + file);
                }
                return file;
            }else{
                return file;
            }
        }else{
            if(!file.mkdir()){
                throw new IllegalStateException("can not mkdir " + file);
            }
            return file;
        }
    }

    @NonNull
    public String generateFileName(){
        long millis = System.currentTimeMillis();
        int randomInt = (int) (Math.random() * 10000);
        return millis + "_" + randomInt;
    }
}

/*
 * Shows a camera page that asks for camera and audio permissions when its view is created and,
 * once they are granted, hands a camera provider future to CameraStartTask on the main thread. A
 * denial brings back the permission hint and, when Android will no longer show a rationale, a
 * toast pointing to the app settings. Captured media leave the page through captureListener, which
 * posts the URI as a fragment result on the activity's fragment manager. The storage flag and the
 * camera facing are read from the SavedStateHandle of a ViewModel fetched in onCreate, and later
 * steps rely on that ViewModel being set.
 */
package com.valtelin.client.component.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.cartoon.profile.cn.R;

import java.io.File;
import java.util.List;

import databinding.EditorLayoutBinding;

import app.profile.listeners.FragmentActionClickListener;

import app.camera.CameraStartTask;

import viewmodel.FragmentViewModelLookup;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class CFCameraFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Passed to FragmentViewModelLookup when the ViewModel is fetched in onCreate.
     */
    public static final int defaultFlag = 0;
    public CameraViewModel viewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that may arrive after the view
     * is gone check it for null first.
     */
    public EditorLayoutBinding binding;
    public VideoCapture<Recorder> pendingMedia;
    /**
     * Both methods wrap the URI in a Bundle under RESULT_KEY_URI and post it on the activity's
     * fragment manager, so a listener registered there for the matching request key receives it.
     * requireActivity throws if the fragment is no longer attached when a capture reports back.
     */
    public final CaptureResultCallback captureListener = new CaptureResultCallback() {
        @Override
        public void onVideoCaptured(Uri uri) {
            Bundle result = new Bundle();
            result.putParcelable("RESULT_KEY_URI", uri);
            requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_VIDEO", result);
        }

        @Override
        public void onImageCaptured(Uri uri) {
            Log.d("CFCameraFragment", "setFragmentResult image");
            Bundle result = new Bundle();
            result.putParcelable("RESULT_KEY_URI", uri);
            requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_IMAGE", result);

        }
    };

    /**
     * The handle arrives through the constructor, so this ViewModel has to be created by a
     * saved-state-aware factory.
     */
    public static final class CameraViewModel extends ViewModel{

        public final SavedStateHandle savedStateHandle;

        public CameraViewModel(@NonNull SavedStateHandle savedStateHandle){
            this.savedStateHandle = savedStateHandle;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CFCameraFragment", "onCreate");
        // requestCameraPermissions and onConfigurationChanged read viewModel without a null check,
        // so it is set here, before any view exists.
        viewModel = FragmentViewModelLookup.of(this, getArguments(),defaultFlag).get(CameraViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditorLayoutBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view; permission and camera callbacks that arrive
        // later see null and skip their view work.
        binding = null;
        Log.d("CFCameraFragment","ondestroy view");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("CFCameraFragment","onPause");
    }

    /**
     * EasyPermissions calls this with the granted subset of request 103. With a view present and
     * the fragment still attached, it hides the hint and asks for the process camera provider.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        Log.d("CFCameraFragment","######### onPermissionsGranted ");
        if(binding!= null){
            binding.permissionHint.setVisibility(View.GONE);
            binding.previewView.getDisplay();
            FragmentActivity activity = getActivity();
            if(activity != null && !isDetached()){
                final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                        ProcessCameraProvider.getInstance(activity);
                // The task runs on the main thread once the provider future completes, so camera
                // setup waits until the provider is ready; the fragment and activity are handed
                // over for that step.
                cameraProviderFuture.addListener(
                    new CameraStartTask(this, cameraProviderFuture, activity, 3), ContextCompat.getMainExecutor(activity)
                );
            }
        }

    }

    /**
     * Logged as permissions denied. Shows the hint again, and shows the settings toast when there is
     * no host or any entry needs no rationale. An empty list never shows the toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List list) {
        Log.e("CFCameraFragment", "onPermissionsDenied");
        if(binding!= null){
            binding.permissionHint.setVisibility(View.VISIBLE);
        }
        boolean showSetting = false;
        // The callback's raw list holds the denied permission names. The loop stops at the first
        // entry that decides the outcome, so at most one toast is shown.
        for (String permission : (List<String>) list) {
            if(this.getHost() != null){
                // After a denial marked as never ask again, Android returns false here, so the
                // system dialog cannot appear again and only the settings screen can grant the
                // permission.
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

    /**
     * The storage flag defaults to true, so without ARG_ENABLE_SAVE_MEDIASTORE the request covers
     * three permissions: camera, audio and external storage. Set to false, it covers only camera
     * and audio. The answer returns through onRequestPermissionsResult under request code 103.
     */
    public void requestCameraPermissions(){
        String[] perms = viewModel.savedStateHandle
                .<Boolean>getLiveData("ARG_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE)
                .getValue()
                ? new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE }
                : new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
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
        // Reads the stored facing, with 0 as the default when the key is absent, and stores the
        // same value back under that key.
        int facing = viewModel.savedStateHandle.<Integer>getLiveData(
                "ARG_CAMERA_FACING",
                0
        ).getValue();
        viewModel.savedStateHandle.set("ARG_CAMERA_FACING", facing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // EasyPermissions sorts the results into granted and denied lists and calls
            // onPermissionsGranted and onPermissionsDenied. Both may run for one request when only
            // part of it is granted.
            EasyPermissions.onRequestPermissionsResult(requestCode,
                    permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d("CFCameraFragment","onViewCreated");
        // The permission request starts each time a view is created. When the permissions are
        // already held, EasyPermissions reports them as granted at once, so a recreated view still
        // reaches the camera start without a dialog.
        binding.captureButton.setOnClickListener(new FragmentActionClickListener(2, this));
        requestCameraPermissions();
    }

    /**
     * Contract behind captureListener: one method per media kind, each receiving the captured
     * media's URI.
     */
    public interface CaptureResultCallback{
        void onVideoCaptured(@NonNull Uri uri);
        void onImageCaptured(@NonNull Uri uri);
    }
    /**
     * Resolves the cf_camera folder under the external cache directory in one of three ways. An
     * existing directory is returned as is. A plain file with that name is deleted and recreated
     * as a directory. A missing entry is created. A failed delete or mkdir throws
     * IllegalStateException, so a returned File is a directory at the moment of return. mkdir
     * creates only the last level, so the cache directory itself must already exist.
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
    /**
     * Joins the epoch milliseconds and a random integer from 0 to 9999 with an underscore. For
     * example, 12345 ms with a draw of 0.0421 gives 12345_421. Two calls in the same millisecond
     * give the same name only when their random parts match.
     */
    public String generateFileName(){
        long millis = System.currentTimeMillis();
        int randomInt = (int) (Math.random() * 10000);
        return millis + "_" + randomInt;
    }
}

/*
 * A single callback class that serves five interfaces. Each method casts host and data to the
 * types it needs, so one instance is only valid for the role it was built for. kind picks the
 * branch in attachCompleter and onFragmentResult. The methods cover completing futures, opening a
 * feedback link, routing a photo pick result, refreshing one grid row after an index update, and
 * inserting items into a repository store.
 */
package app.camera3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.valtelin.client.cartoon.profile.cn.R;

import androidx.camera.lifecycle.ProcessCameraProvider;

import chains.Chain;
import chains.FutureUtils;
import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.PickPhotoFragment;
import com.valtelin.client.lifecycle.preference.json.FeedbackItem;
import executors.InlineExecutor;
import helpers.DensityUtil;
import repository.ItemRepository;
import storage.TransactionRunner;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver<Object>, FaceCursor.IndexListener, androidx.fragment.app.FragmentResultListener, Preference.OnPreferenceClickListener, TransactionRunner.Block {


  public final int kind;
  public final Object host;
  public final Object data;

  /**
   * The parameter order is host, then kind, then data, which differs from the field order.
   */
  public MultiCallback(Object obj, int i, Object obj2) {
    this.kind = i;
    this.host = obj;
    this.data = obj2;
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
    switch (kind) {
    case 0:
      PreviewCallback previewCallbackPreviewFragment = (PreviewCallback) this.host;
      AtomicReference atomicReference = (AtomicReference) this.data;
      atomicReference.set(completer);
      // The preview callback's hashCode makes the future's label unique for each callback
      // instance.
      return "SurfaceRequest-surface-recreation(" + previewCallbackPreviewFragment.hashCode() + ")";
    default:
      ProcessCameraProvider provider = (ProcessCameraProvider) this.host;
      CameraRuntime camerax2 = (CameraRuntime) this.data;
      // The chain is built and its listener attached while holding provider.a's monitor. Both
      // steps use the executor from DensityUtil.directExecutor(), and the listener receives
      // camerax2 and the completer.
      synchronized (provider.a) {
        Chain chain = Chain.from(provider.c).thenAsync(new androidx.camera.lifecycle.c_2(camerax2), DensityUtil.directExecutor());
        androidx.camera.lifecycle.d callback = new androidx.camera.lifecycle.d(camerax2, completer);
        InlineExecutor executor = DensityUtil.directExecutor();
        chain.addListener(new FutureUtils.FutureListener<>(chain, callback), executor);
      }
      return "ProcessCameraProvider-initializeCameraX";
    }
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    Fragment fragment = (PreferenceFragmentCompat) this.host;
    FeedbackItem feedbackItem = (FeedbackItem) this.data;
    Context context = fragment.getContext();
    // When the fragment has no context, nothing is launched, but the click still counts as handled
    // because the method returns true.
    if (context != null) {
      context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(feedbackItem.getUri())));
    }
    return true;
  }

  @Override
  public void onFragmentResult(String str, Bundle bundle) {
    app.camera.PickPhotoFragment fragmentPickphoto = (app.camera.PickPhotoFragment) this.host;
    View view = (View) this.data;
    // Kind 4 answers the camera's gallery button: a camera start goes to the gallery, else back.
    if (kind == 4) {
      NavController navController = Navigation.findNavController(view);
      // A saved-state value of true navigates with dg_action_gallery and argsBundle. Otherwise the
      // back stack is popped.
      if ((Boolean) fragmentPickphoto.viewModel.savedState
          .getLiveData("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).getValue()) {
        navController.navigate(R.id.dg_action_gallery, fragmentPickphoto.argsBundle, null, null);
      } else {
        navController.popBackStack();
      }
      return;
    }
    int intDefault = app.camera.PickPhotoFragment.DEFAULT_POSITION;
    Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
    Bundle bundle2 = new Bundle();
    // The request key str is ignored. The uri under RESULT_KEY_URI is copied as-is under KEY_URI,
    // even when it is null.
    Parcelable uri = bundle.getParcelable("RESULT_KEY_URI");
    bundle2.putParcelable("KEY_URI", uri);
    fragmentPickphoto.sendPickResult(Navigation.findNavController(view), fragmentPickphoto.getParentFragmentManager(), bundle2);
  }

  @Override
  public void onInserted(int i) {
    PickPhotoFragment fragmentCameraview = (PickPhotoFragment) this.host;
    FaceCursor faceCursor = (FaceCursor) this.data;
    int defaultValue = PickPhotoFragment.ZERO_OFFSET;
    int demoCount = fragmentCameraview.getDemoCount();
    // The adapter position is offset by the camera and demo rows. For example, 1 camera item, 2
    // demos and index 3 give position 6.
    int cameraItemCount = fragmentCameraview.getCameraItemCount() + demoCount + i;
    Lifecycle lifecycleRegistry = fragmentCameraview.getLifecycle();
    PickPhotoFragment.GridAdapter adapter = (PickPhotoFragment.GridAdapter) fragmentCameraview.recyclerView.getAdapter();
    // A row is refreshed only while the adapter still shows this cursor, the fragment is resumed
    // and the position lies inside the item count. Otherwise the update is dropped.
    if (lifecycleRegistry != null && adapter != null && adapter.cursor == faceCursor && Lifecycle.State.RESUMED.equals(lifecycleRegistry.getCurrentState()) && adapter.getItemCount() > cameraItemCount) {
      adapter.notifyItemRangeChanged(cameraItemCount, 1);
    }
  }

  @Override
  public Object submitItems() {
    ItemRepository repository = (ItemRepository) this.host;
    Iterable iterable = (Iterable) this.data;
    repository.store.insertAll(iterable);
    // The block has no result to return, so it returns null after inserting.
    return null;
  }
}

package app.camera3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;

import app.camera.PickPhotoFragment;
import callbacks.FutureAdapter;
import chains.Chain;
import chains.FutureUtils;
import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.FaceGridFragment;
import com.valtelin.client.lifecycle.preference.json.FeedbackItem;
import executors.InlineExecutor;
import helpers.DensityUtil;
import navigation.NavFinder;
import repository.ItemRepository;
import storage.TransactionRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Each callback method casts host and data to its own pair of types, whatever kind is. An instance
 * works only for the interface it was created for. kind matters only in attach().
 */
public final class MultiCallback implements FutureAdapter.CompletionListener, FaceCursor.IndexListener, androidx.fragment.app.f0_2, Preference.d, TransactionRunner.Block {


  public final int kind;
  public final Object host;
  public final Object data;

  public MultiCallback(Object obj, int i, Object obj2) {
    this.kind = i;
    this.host = obj;
    this.data = obj2;
  }

  @Override
  public String attach(FutureAdapter.CaptureCallbackState completer) {
    switch (kind) {
    case 0:
      PreviewCallback previewCallbackPreviewFragment = (PreviewCallback) this.host;
      AtomicReference atomicReference = (AtomicReference) this.data;
      atomicReference.set(completer);
      // The tag includes the host's hashCode, so requests from different PreviewCallback objects
      // are labelled apart.
      return "SurfaceRequest-surface-recreation(" + previewCallbackPreviewFragment.hashCode() + ")";
    default:
      ProcessCameraProvider provider = (ProcessCameraProvider) this.host;
      CameraRuntime camerax2 = (CameraRuntime) this.data;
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
  public boolean b(Preference preference) {
    androidx.fragment.app.m_2 fragment = (androidx.preference.b_2) this.host;
    FeedbackItem feedbackItem = (FeedbackItem) this.data;
    Context context = fragment.n();
    if (context != null) {
      context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(feedbackItem.getUri())));
    }
    return true;
  }

  @Override
  public void d(Bundle bundle, String str) {
    PickPhotoFragment fragmentPickphoto = (PickPhotoFragment) this.host;
    View view = (View) this.data;
    int intDefault = PickPhotoFragment.DEFAULT_POSITION;
    Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
    Bundle bundle2 = new Bundle();
    Parcelable uri = bundle.getParcelable("RESULT_KEY_URI");
    bundle2.putParcelable("KEY_URI", uri);
    fragmentPickphoto.sendPickResult(NavFinder.from(view), fragmentPickphoto.resultTarget(), bundle2);
  }

  @Override
  public void onImageUpdated(int i) {
    FaceGridFragment fragmentCameraview = (FaceGridFragment) this.host;
    FaceCursor faceCursor = (FaceCursor) this.data;
    int defaultValue = FaceGridFragment.ZERO_OFFSET;
    // i counts past the demo and camera items. With 2 demo items, 1 camera item and i = 3,
    // position 6 is refreshed.
    int demoCount = fragmentCameraview.getDemoCount();
    int cameraItemCount = fragmentCameraview.getCameraItemCount() + demoCount + i;
    androidx.lifecycle.o_2 lifecycleRegistry = fragmentCameraview.lifecycleRegistry;
    FaceGridFragment.GridAdapter adapter = (FaceGridFragment.GridAdapter) fragmentCameraview.recyclerView.getAdapter();
    // The refresh is skipped unless the adapter is still bound to this same cursor, the lifecycle
    // is RESUMED and the position exists.
    if (lifecycleRegistry != null && adapter != null && adapter.cursor == faceCursor && Lifecycle.State.RESUMED.equals(lifecycleRegistry.c) && adapter.getItemCount() > cameraItemCount) {
      adapter.observable.notifyItemRangeChanged(cameraItemCount, 1);
    }
  }

  @Override
  public Object submitItems() {
    ItemRepository repository = (ItemRepository) this.host;
    Iterable iterable = (Iterable) this.data;
    repository.store.insertAll(iterable);
    return null;
  }
}

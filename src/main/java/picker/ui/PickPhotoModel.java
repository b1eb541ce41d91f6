/*
 * ViewModel of LiveData flags and values shared by the photo-picking screens. It also keeps a
 * SavedStateHandle that holds keyed settings such as the picked image URI, the column count and
 * the selected bucket.
 */
package picker.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class PickPhotoModel extends ViewModel {
  public final MutableLiveData<Boolean> loading;

  public final MutableLiveData<Boolean> cancelled;

  public final MutableLiveData<Boolean> cropping;

  public final MutableLiveData<Boolean> confirmed;

  public final MutableLiveData<Boolean> picked;
  public final MutableLiveData<Boolean> detecting;
  public final MutableLiveData<List<Pair<View, String>>> selectedViews;
  public final MutableLiveData<Bitmap> previewBitmap;
  public final MutableLiveData<String> imageUri;
  public final SavedStateHandle savedState;

  public PickPhotoModel(final SavedStateHandle savedState) {
    super();
    this.savedState = savedState;
    // Every Boolean flag starts as false, while selectedViews, previewBitmap and imageUri start
    // with no value until something sets them.
    this.loading = new MutableLiveData<>(false);
    this.cropping = new MutableLiveData<>(false);
    this.detecting = new MutableLiveData<>(false);
    this.picked = new MutableLiveData<>(false);
    this.cancelled = new MutableLiveData<>(false);
    this.confirmed = new MutableLiveData<Boolean>(false);
    this.selectedViews = new MutableLiveData<>();
    this.previewBitmap = new MutableLiveData<>();
    this.imageUri = new MutableLiveData<>();
  }

  /**
   * Uses setValue, so callers must be on the main thread.
   */
  public final void setLoading(final boolean it) {
    this.loading.setValue(it);
  }

  /**
   * Writes to the saved state, not to imageUri, so the URI survives process recreation while the
   * imageUri LiveData stays unchanged.
   */
  public final void saveImageUri(final Uri it) {
    this.savedState.set("PickPhotoModel.KEY_URI_IMAGE", (Object)it);
  }
}

/*
 * Handles the image result from the child picker fragment: it dismisses the sheet when face
 * picking is off, saves the returned URI into PickPhotoModel's saved state and turns loading on.
 */
package picker.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

public final class PickPhotoResultListener implements FragmentResultListener {
  public final PickPhotoSheet sheet;

  public final boolean enableFace;

  @Override
  public final void onFragmentResult(final String requestKey, final Bundle bundle) {
    int mode = PickPhotoSheet.DEFAULT_MODE;
    if (!this.enableFace) {
      this.sheet.dismiss();
    }

    // A result without a KEY_URI entry gives null, which is saved unchanged.
    final Uri uri = (Uri) bundle.getParcelable("KEY_URI");
    this.sheet.pickPhotoModel.saveImageUri(uri);
    Log.d("PickPhotoSheet", "result================" + uri);
    this.sheet.pickPhotoModel.setLoading(true);
  }

  public PickPhotoResultListener(final PickPhotoSheet sheet, final boolean enableFace) {
    super();
    this.sheet = sheet;
    this.enableFace = enableFace;
  }
}

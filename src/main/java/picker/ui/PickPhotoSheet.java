/*
 * Bottom sheet that hosts PickPhotoFragment as a child and listens for its results. onCreate
 * fetches SheetModel and PickPhotoModel, then onCreateDialog binds the layout, adds the child with
 * gallery and camera photo options, expands the sheet and registers result listeners on the child
 * fragment manager. The face-picking flag in SheetModel's saved state feeds the child's arguments,
 * decides which extra listeners are registered and decides whether an image result dismisses the
 * sheet. Back presses and outside taps do not close it; the toolbar's navigation button dismisses
 * it instead.
 */
package picker.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.y_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import callbacks.SwitchCallback;
import app.config.PickConfig;
import layouts.SheetPickGalleryBinding;
import app.camera.PickPhotoFragment;
import results.FragmentResultCallbacks;
import viewmodel.FragmentViewModelLookup;

public class PickPhotoSheet extends BottomSheetDialogFragment {
  public static final int DEFAULT_MODE;

  /**
   * The dialog's sheet container behavior, assigned only after the content view has been attached.
   */
  public BottomSheetBehavior<View> behavior;

  /**
   * Its saved state holds the face-picking flag, which onCreateDialog reads with a default of
   * false.
   */
  public SheetModel sheetModel;

  public PickPhotoModel pickPhotoModel;

  public SheetPickGalleryBinding binding;

  public FragmentManager manager;

  public String title;
  public PickConfig callback;
  public boolean pendingDismiss;

  static {
    DEFAULT_MODE = 0;
  }

  public PickPhotoSheet() {
    super();
    this.callback = null;
    this.pendingDismiss = true;
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // SheetModel is looked up with an extra 0 argument and PickPhotoModel without one; both must
    // exist before onCreateDialog reads them.
    SheetModel model = FragmentViewModelLookup.of(this, this.getArguments(), 0).get(SheetModel.class);
    this.sheetModel = model;
    Log.d("PickPhotoSheet", "model:" + model);
    PickPhotoModel pickModel = FragmentViewModelLookup.of(this, this.getArguments()).get(PickPhotoModel.class);
    this.pickPhotoModel = pickModel;
    Log.d("PickPhotoSheet", "pickPhotoModel:" + pickModel);
  }

  @Override
  public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    final BottomSheetDialog dialog =
        (BottomSheetDialog)
            super.onCreateDialog(savedInstanceState);
    View root = this.getLayoutInflater().inflate(
        com.valtelin.client.cartoon.profile.cn.R.layout.sheet_pick_gallery, null, false);
    // id tracks the view being checked so the failure path at the end names the first missing
    // view.
    int id = com.valtelin.client.cartoon.profile.cn.R.id.dg_fragment_container;

    if (((FragmentContainerView)
             y_2.q(root, com.valtelin.client.cartoon.profile.cn.R.id.dg_fragment_container))
        != null) {
      id = com.valtelin.client.cartoon.profile.cn.R.id.fe_appbar_layout;
      if (((AppBarLayout)
               y_2.q(root, com.valtelin.client.cartoon.profile.cn.R.id.fe_appbar_layout))
          != null) {
        id = com.valtelin.client.cartoon.profile.cn.R.id.toolbar;
        Toolbar toolbar =
            (Toolbar) y_2.q(root, com.valtelin.client.cartoon.profile.cn.R.id.toolbar);
        if (toolbar != null) {
          // Only the root and toolbar go into the binding; the container and app bar are checked
          // for presence but not kept.
          binding = new SheetPickGalleryBinding((ConstraintLayout) root, toolbar);
          toolbar.setNavigationOnClickListener(new DismissDialogListener(dialog));
          String enablePickFace =
              "parent " + this.getParentFragmentManager() + " enablePickFace " + this.sheetModel.savedState.getLiveData("PickPhotoSheet.KEY_ENABLE_PICK_FACE", false).getValue();
          Log.d("PickPhotoSheet", enablePickFace);
          // Child arguments: gallery and camera photos on, both video sources off, not starting
          // from the camera, and facing 0 passed through as is.
          Bundle bundle = new Bundle();
          bundle.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_PHOTO", true);
          bundle.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", false);
          bundle.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", true);
          bundle.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", false);
          bundle.putBoolean("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", false);
          bundle.putInt("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", 0);
          Boolean enablePick = this.sheetModel.savedState.getLiveData(
                                                              "PickPhotoSheet." +
                                                              "KEY_ENABLE_PICK_FACE", false)
                                   .getValue();
          // Face picking defaults to false when the saved state has no entry, so the child gets a
          // definite boolean.
          bundle.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE", enablePick);
          FragmentTransaction transaction =
              (this.getChildFragmentManager().beginTransaction());
          // Added to the child manager under a tag, so the child's results reach the listeners
          // registered on getChildFragmentManager below.
          transaction.add(com.valtelin.client.cartoon.profile.cn.R.id.dg_fragment_container,
              PickPhotoFragment.class, bundle, "PickPhotoSheet.MAIN");
          transaction.commit();
          // setContentView must come first, because the root only gets a parent container once it
          // is attached, and BottomSheetBehavior.from needs that parent.
          dialog.setContentView(this.binding.root);
          Object parent = this.binding.root.getParent();
          View inner = (View) parent;
          this.behavior = BottomSheetBehavior.from(inner);
          BottomSheetBehavior<View> behavior = this.behavior;
          // Skipping the collapsed state and starting in STATE_EXPANDED keeps the sheet fully
          // open, so dragging it down goes straight to hidden.
          behavior.setSkipCollapsed(true);
          behavior.setPeekHeight(30000);
          behavior = this.behavior;
          behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          // The default false keeps the value non-null before it is unboxed here.
          boolean pickFace = this.sheetModel.savedState.getLiveData(
                                                            "PickPhotoSheet." +
                                                            "KEY_ENABLE_PICK_FACE", false)
                                 .getValue();
          FragmentManager manager1 = this.getChildFragmentManager();
          Log.d("PickPhotoSheet", "listen RESULT_IMAGE_ON_DETECT_FACE " + manager1);
          String it = "PickPhotoFragment.RESULT_IMAGE";
          // The image-result listener is always registered and gets the flag, so it can dismiss
          // the sheet only when face picking is off.
          PickPhotoResultListener listener =
              new PickPhotoResultListener(this, pickFace);
          // Registered with this sheet as lifecycle owner, so results are delivered only while it
          // is at least started, and the listener is removed once the sheet is destroyed.
          manager1.setFragmentResultListener(it, this, listener);
          // Face mode registers two more result keys, each handled by its own callback.
          if (pickFace) {
            manager1.setFragmentResultListener("PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE", this,
                new FragmentResultCallbacks(this, 2, manager1));
            manager1.setFragmentResultListener("PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED", this,
                new SwitchCallback(5, this));
          }
          // Both the fragment and its dialog are set non-cancelable, since either setting alone
          // leaves one way to cancel.
          this.setCancelable(false);
          dialog.setCancelable(false);
          return (dialog);
        }
      }
    }

    // Reached only when a required view is missing; the message carries the resource name of the
    // ID that failed.
    String missingId = root.getResources().getResourceName(id);
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  /**
   * ViewModel whose only content is the SavedStateHandle holding this sheet's keyed settings, such
   * as the face-picking flag.
   */
  public static final class SheetModel extends ViewModel {
    public final SavedStateHandle savedState;

    public SheetModel(final SavedStateHandle savedState) {
      super();
      this.savedState = savedState;
    }
  }
}

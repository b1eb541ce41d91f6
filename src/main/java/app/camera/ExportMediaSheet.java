/*
 * Bottom sheet that saves a drawable to storage and shows the outcome. onCreateDialog binds the
 * layout, wires its buttons and starts the export at once. startExport shows the loading group and
 * locks the sheet, then runs MediaExportTask on the io scheduler and delivers its results on the
 * main thread to a success action and an error action. Permission results go through
 * EasyPermissions: a grant runs the export again, and a denial switches the sheet to the grant
 * group. The view model comes from FragmentViewModelLookup, using the arguments set in the
 * constructor.
 */
package app.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.valtelin.client.cartoon.profile.cn.R;

import java.util.List;
import java.util.Objects;

import bindings.SheetExportMediaBinding;
import callbacks.ExportErrorAction;
import callbacks.ExportSuccessAction;
import app.camera2.DelegatingCallback;
import app.profile.listeners.ActionClickListener;
import app.profile.listeners.FragmentActionClickListener;
import app.profile.listeners.FragmentClickListener;
import app.profile.listeners.MediaExportTask;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pub.devrel.easypermissions.EasyPermissions;
import viewmodel.FragmentViewModelLookup;

public final class ExportMediaSheet extends BottomSheetDialogFragment
    implements EasyPermissions.PermissionCallbacks {

  public static final int DEFAULT_INDEX = 0;

  public final MutableLiveData<Uri> exportedUri = new MutableLiveData<>();

  public SheetExportMediaBinding binding;

  public ExportViewModel viewModel;

  public final ExportSource source;

  /** The instance that FragmentManager makes when it restores the sheet: it has no source and closes. */
  public ExportMediaSheet() {
    this(null);
  }

  public ExportMediaSheet(DrawableExportSource source) {
    this.source = source;
    Bundle args = new Bundle();
    // onCreate reads this argument back through FragmentViewModelLookup; arguments set here are
    // kept by FragmentManager when the sheet is recreated.
    args.putString("KEY_VIEW_MODEL_STORE_OWNER", "PARENT");
    setArguments(args);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model is needed before startExport, which reads the export directory name from its
    // saved state.
    viewModel = FragmentViewModelLookup.of(this, getArguments()).get(ExportViewModel.class);
    if (source == null) {
      dismiss();
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog =
        (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.sheet_export_media, null, false);
    int i = R.id.btn_dismiss;
    // Each required child is looked up in turn, and i always holds the id last tried, so the
    // exception at the end names the first missing view.
    Button btnDismiss = (Button) androidx.activity.y_2.q(view, i);
    if (btnDismiss != null) {
      i = R.id.btn_dismiss_error;
      Button btnDismissError = (Button) androidx.activity.y_2.q(view, i);
      if (btnDismissError != null) {
        i = R.id.btn_grant;
        Button btnGrant = (Button) androidx.activity.y_2.q(view, i);
        if (btnGrant != null) {
          i = R.id.btn_share;
          Button btnShare = (Button) androidx.activity.y_2.q(view, i);
          if (btnShare != null) {
            i = R.id.dialog_button;
            // dialog_button, success_info, text_error and text_grant are checked only for
            // presence; the binding does not keep them.
            if (((LinearLayoutCompat) androidx.activity.y_2.q(view, i)) != null) {
              i = R.id.error_group;
              LinearLayoutCompat errorGroup = (LinearLayoutCompat) androidx.activity.y_2.q(view, i);
              if (errorGroup != null) {
                i = R.id.grant_group;
                LinearLayoutCompat grantGroup = (LinearLayoutCompat) androidx.activity.y_2.q(view, i);
                if (grantGroup != null) {
                  i = R.id.loading_group;
                  LinearLayoutCompat loadingGroup = (LinearLayoutCompat) androidx.activity.y_2.q(view, i);
                  if (loadingGroup != null) {
                    i = R.id.success_group;
                    LinearLayoutCompat successGroup = (LinearLayoutCompat) androidx.activity.y_2.q(view, i);
                    if (successGroup != null) {
                      i = R.id.success_info;
                      if (((LinearLayoutCompat) androidx.activity.y_2.q(view, i)) != null) {
                        i = R.id.success_text;
                        TextView successText = (TextView) androidx.activity.y_2.q(view, i);
                        if (successText != null) {
                          i = R.id.text_error;
                          if (((TextView) androidx.activity.y_2.q(view, i)) != null) {
                            i = R.id.text_grant;
                            if (((TextView) androidx.activity.y_2.q(view, i)) != null) {
                              i = R.id.title;
                              TextView title = (TextView) androidx.activity.y_2.q(view, i);
                              if (title != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new SheetExportMediaBinding(root,
                                    btnDismiss, btnDismissError, btnGrant, btnShare,
                                    errorGroup, grantGroup, loadingGroup, successGroup,
                                    successText, title);
                                dialog.setContentView(root);
                                binding.title.setText(R.string.title_export_loading);
                                // Both dismiss buttons use listener kind 4 with this sheet, and
                                // the grant button uses ActionClickListener kind 2.
                                binding.btnDismiss.setOnClickListener(new FragmentClickListener(4, this));
                                binding.btnDismissError.setOnClickListener(
                                    new FragmentActionClickListener(4, this));
                                binding.btnGrant.setOnClickListener(new ActionClickListener(2, this));

                                // The share listener gets the application's package name, which is
                                // read only when an activity is attached.
                                String packageName = "";
                                Activity activity = getActivity();
                                if (activity != null) {
                                  packageName = activity.getApplication().getPackageName();
                                }
                                binding.btnShare.setOnClickListener(new app.camera.ActionClickListener(this, 0, packageName));
                                // The export starts as soon as the dialog is built, so showing the
                                // sheet is enough to begin saving.
                                startExport();
                                return dialog;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(view.getResources().getResourceName(i)));
  }

  /**
   * Runs on first display and again after a permission grant, so it first resets the groups so
   * that only the loading group shows.
   */
  public final void startExport() {
    binding.title.setText(R.string.title_export_loading);
    binding.errorGroup.setVisibility(View.INVISIBLE);
    binding.successGroup.setVisibility(View.INVISIBLE);
    binding.grantGroup.setVisibility(View.INVISIBLE);
    binding.loadingGroup.setVisibility(View.VISIBLE);
    // While the export runs, back presses and taps outside cannot close the sheet. On the call
    // from onCreateDialog, getDialog() is still null, and DialogFragment applies the fragment's
    // flag to the dialog later.
    setCancelable(false);
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setCancelable(false);
    }
    Log.d("SaveMediaSheet", "start do exporting");

    Context context = requireContext();
    // Uses "exported" when the saved state holds no directory name.
    String exportDirName =
        (String) viewModel.savedState.getLiveData("KEY_APP_DATA_EXPORT_DIR_NAME", "exported").getValue();

    ExportSuccessAction successAction = new ExportSuccessAction(4, this);
    ExportErrorAction errorAction = new ExportErrorAction(2, this);

    // The cast relies on source being the DrawableExportSource passed to the constructor.
    DrawableExportSource drawableSource = (DrawableExportSource) source;
    MediaExportTask exportTask = new MediaExportTask(drawableSource, context, exportDirName, 2);
    // Observable.create runs the task on subscription. subscribeOn(io) moves that work off the
    // main thread, and observeOn(mainThread) delivers results where the listeners can update the
    // views.
    Observable<Object> observed = Observable.create(exportTask).observeOn(AndroidSchedulers.mainThread());
    Scheduler scheduler = Schedulers.io();
    Objects.requireNonNull(scheduler, "scheduler is null");
    Observable<Object> subscribed = observed.subscribeOn(scheduler);
    // Each emitted value goes to CameraResultListener together with successAction; an error goes
    // through DelegatingCallback kind 4 to errorAction.
    subscribed.subscribe(new CameraResultListener(context, successAction),
        new DelegatingCallback(4, errorAction));
  }

  /**
   * Creates a new instance of {@link ExportMediaSheet}
   * with a drawable to be saved.
   */
  public static ExportMediaSheet create(Drawable drawable) {
    // The drawable is paired with the public DCIM directory name.
    return new ExportMediaSheet(new DrawableExportSource(drawable, Environment.DIRECTORY_DCIM));
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Hands the platform result to EasyPermissions, which calls back onPermissionsGranted or
    // onPermissionsDenied on this sheet.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public final void onPermissionsGranted(int requestCode, List<String> granted) {
    startExport();
  }

  @Override
  public final void onPermissionsDenied(int requestCode, List<String> ignored) {
    // Leaves only the grant group visible; its button carries the listener set in onCreateDialog.
    Log.d("SaveMediaSheet", "denied");
    binding.title.setText(R.string.title_export_grant);
    binding.loadingGroup.setVisibility(View.INVISIBLE);
    binding.errorGroup.setVisibility(View.INVISIBLE);
    binding.successGroup.setVisibility(View.INVISIBLE);
    binding.grantGroup.setVisibility(View.VISIBLE);
  }

  public interface ExportResultListener {
    /** The sheet that shows the export's outcome. */
    ExportMediaSheet getSheet();
  }

  /** What a finished export is handed to (w.b_2 holds the sheet). */
  public interface ExportListener {
  }

  /**
   * A source to provide export resources for ExportMediaSheet to save.
   */
  public interface ExportSource {
  }

  public interface ExportCallback {
  }

  public static final class DrawableExportSource implements ExportSource {
    public final Drawable drawable;
    public final String exportDirName;

    public DrawableExportSource(Drawable drawable, String exportDirName) {
      this.drawable = drawable;
      this.exportDirName = exportDirName;
    }
  }

  /**
   * Both fields refer to the one handle passed in, so a value written through either is read
   * through the other.
   */
  public static final class ExportViewModel extends ViewModel {
    public final SavedStateHandle savedState;
    /** The same handle, under the name ExportSheetFragment reads. */
    public final SavedStateHandle handle;

    public ExportViewModel(SavedStateHandle savedState) {
      this.savedState = savedState;
      this.handle = savedState;
    }
  }

}

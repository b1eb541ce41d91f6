/*
 * Bottom sheet that shows the device's image albums in a grid. Building the dialog sets up the
 * layout and the grid, then asks for media read permission through EasyPermissions. The system's
 * answer comes back through onRequestPermissionsResult, and a grant runs an album query whose
 * cursor feeds a new AlbumAdapter. The column count and the selected bucket ID come from
 * PickPhotoModel's saved state, so onCreate must obtain the model before onCreateDialog runs.
 */
package picker.ui;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.y_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.profile.listeners.ActionClickListener;
import app.ui.binding.ItemCardBinding;
import decoration.GridSpacingDecoration;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import pub.devrel.easypermissions.PermissionRequest;
import sheets.SheetBinding;
import viewmodel.FragmentViewModelLookup;

/**
 * 选择相册：
 */
public final class AlbumSelectSheet extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {
  public static final int DEFAULT_MODE;

  /**
   * Obtained in onCreate; its SavedStateHandle supplies the column count and the selected bucket
   * ID.
   */
  public PickPhotoModel pickPhotoModel;

  /**
   * Assigned in onCreateDialog only once all three views are found; onPermissionsGranted later
   * puts the adapter on its recycler view.
   */
  public SheetBinding binding;

  static {
    DEFAULT_MODE = 0;
  }

  public AlbumSelectSheet() {
    super();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The lookup is tied to this fragment and its arguments; onCreateDialog dereferences the
    // model, so this step has to come first.
    this.pickPhotoModel = FragmentViewModelLookup.of(this, this.getArguments()).get(PickPhotoModel.class);
  }

  @Override
  public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
    View parent = this.getLayoutInflater().inflate(R.layout.sheet_select_album, null, false);
    // id tracks the view currently being looked up, so the failure path at the end names the first
    // one that is missing.
    int id = R.id.appbar_layout;
    AppBarLayout appbarLayout = (AppBarLayout)y_2.q(parent, id);

    if(appbarLayout != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerview = (RecyclerView)y_2.q(parent, id);

      if(recyclerview != null) {
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar)y_2.q(parent, id);

        if(toolbar != null) {
          ConstraintLayout parent1 = (ConstraintLayout)parent;
          this.binding = new SheetBinding(parent1, appbarLayout, recyclerview, toolbar);
          dialog.setContentView(parent1);
          ((Toolbar)this.binding.toolbar).setNavigationOnClickListener(new ActionClickListener(3, this));
          Context context = this.requireContext();
          // The column count defaults to 3 when the saved state has none; the layout manager and
          // the spacing decoration get the same count so that they line up.
          int columnCount = this.pickPhotoModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_COLUMN_COUNT", 3).getValue();
          GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
          ((RecyclerView)this.binding.recyclerView).setLayoutManager(layoutManager);
          GridSpacingDecoration space = new GridSpacingDecoration(context, columnCount);
          ((RecyclerView)this.binding.recyclerView).addItemDecoration(space);
          RecyclerView list = (RecyclerView)this.binding.recyclerView;
          // Left and top padding grow by one spacing unit while right and bottom stay as they are;
          // for example, spacing 8 on zero padding gives left 8 and top 8.
          list.setPadding(list.getPaddingLeft() + space.spacing, ((RecyclerView)this.binding.recyclerView).getPaddingTop() + space.spacing, ((RecyclerView)this.binding.recyclerView).getPaddingRight(), ((RecyclerView)this.binding.recyclerView).getPaddingBottom());

          // Each supported ABI is only logged, 32-bit and 64-bit lists separately; nothing else
          // reads them.
          for(String arch : Build.SUPPORTED_ABIS) {
            Log.d("SelectAlbumSheet", "supported:" + arch);
          }

          for(String arch : Build.SUPPORTED_64_BIT_ABIS) {
            Log.d("SelectAlbumSheet", "supported64:" + arch);
          }

          // From API 33 on, reading images needs READ_MEDIA_IMAGES; earlier levels use
          // READ_EXTERNAL_STORAGE.
          String permission = Build.VERSION.SDK_INT >= 33
                  ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
          String[] pickPermission = new String[]{permission};
          PermissionHelper<Fragment> pickHelper = PermissionHelper.newInstance(this);
          // Uses the sheet's own rationale string, falling back to the generic one only if
          // getString returned null.
          String rationale = pickHelper.getContext().getString(R.string.cf_grant_to_pick_photo);
          if(rationale == null) {
            rationale = pickHelper.getContext().getString(R.string.rationale_ask);
          }

          // The rationale dialog's buttons use the platform OK and Cancel strings.
          String positive = pickHelper.getContext().getString(android.R.string.ok);
          String negative = pickHelper.getContext().getString(android.R.string.cancel);
          // Request code 4000 comes back to the callbacks as requestCode; if the permission is
          // already held, EasyPermissions reports a grant without showing a prompt.
          PermissionRequest param = new PermissionRequest.Builder(this, 4000, pickPermission).setRationale(rationale)
                  .setPositiveButtonText(positive).setNegativeButtonText(negative).setTheme(-1).build();
          EasyPermissions.requestPermissions(param);
          return dialog;
        }
      }
    }

    // Reached only when a required view is missing; getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = parent.getResources().getResourceName(id);
    String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }

  @Override
  public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Requires onCreateDialog to have set binding first. The query returns one row per album, newest first, and
   * each bind later runs its own per-album query.
   */
  @Override
  public final void onPermissionsGranted(int requestCode, List perms) {
    // Needs the fragment to still be attached, since the context is dereferenced for the query.
    Context context = this.getContext();
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // Projection for the album cursor; later steps read only the bucket ID and name, through
    // column indexes looked up below.
    String[] projection = new String[]{"bucket_id", "bucket_display_name", "datetaken", "_data"};

    int device = Build.VERSION.SDK_INT;
    Log.d("SelectAlbumSheet", "device: " + device);
    Cursor cursor;
    String suffix;
    // On API 29 and above, grouping and sorting go through query-arg bundles (API 29 ignores the
    // group columns but rejects GROUP BY in the selection); a sort direction of 1 means descending.
    if(device >= 29) {
      String[] bundle = new String[]{"bucket_id", "bucket_display_name"};
      String[] bundle1 = new String[]{"date_modified"};
      Bundle bundle2 = new Bundle();
      bundle2.putStringArray("android:query-arg-group-columns", bundle);
      bundle2.putStringArray("android:query-arg-sort-columns", bundle1);
      bundle2.putInt("android:query-arg-sort-direction", 1);
      cursor = context.getContentResolver().query(contentUri, projection, bundle2, null);
    } else {
      // The resolver wraps the selection in parentheses, so this string becomes WHERE (1) GROUP BY
      // bucket_id, (bucket_display_name), giving one row per album.
      cursor = context.getContentResolver().query(contentUri, projection, "1) GROUP BY bucket_id, (bucket_display_name", null, "date_modified DESC");
      suffix = "cursor: " + cursor;
      Log.d("SelectAlbumSheet", suffix);
    }

    // Each grant creates a fresh cache, so a later grant queries every album's count and cover
    // again.
    ConcurrentHashMap albumCache = new ConcurrentHashMap();
    Log.d("SelectAlbumSheet", "count:" + cursor.getCount());
    // Per-album projection handed to the adapter; it has to include _id, which the adapter reads
    // to build each cover URI.
    String[] albumProjection = new String[]{"_id", "bucket_id", "date_modified", "_data"};
    LayoutInflater inflater = this.getLayoutInflater();
    // Indexes come from the grouped cursor and are reused by the adapter for every row it binds.
    int bucketIdColumn = cursor.getColumnIndex("bucket_id");
    int bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
    // Defaults to the all-albums key, the same ID the adapter gives row 0, so that row is marked
    // selected when no album has been chosen.
    String selectedBucketId = (String) pickPhotoModel.savedState.getLiveData("PickPhotoModel.SELECTED_BUCKET_ID", "BUCKET_ID_ALL_ALBUM").getValue();
    AlbumAdapter adapter = new AlbumAdapter(this, inflater, cursor, bucketIdColumn, albumCache, context, contentUri, albumProjection, bucketNameColumn, selectedBucketId);
    ((RecyclerView)binding.recyclerView).setAdapter(adapter);
  }

  /**
   * A denial leaves the grid without an adapter, so the sheet lists no albums.
   */
  @Override
  public final void onPermissionsDenied(int requestCode, List list) {}

  /**
   * Holds one inflated album item; the binding's ConstraintLayout root becomes the holder's item
   * view.
   */
  public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final ItemCardBinding binding;

    public AlbumViewHolder(ItemCardBinding binding) {
      super((ConstraintLayout) binding.root);
      this.binding = binding;
    }
  }

  /**
   * Fixed snapshot of one album as cached by the adapter; coverUri is null when the album has no
   * items.
   */
  public static final class AlbumInfo {
    public final String bucketId;
    public final int count;
    public final String name;
    public final Uri coverUri;

    public AlbumInfo(String bucketId, int count, String name, Uri coverUri) {
      this.bucketId = bucketId;
      this.count = count;
      this.name = name;
      this.coverUri = coverUri;
    }
  }
}

/*
 * Shows a grid of the device's images or videos for the user to pick one, optionally led by a
 * camera preview cell and a row of demo images. Construction order matters: onCreate reads the
 * media type and demo URIs from the saved state, onCreateView inflates the layout and asks for the
 * media read permission, and only onPermissionsGranted runs initView, which queries MediaStore and
 * attaches a PickAdapter. The adapter maps grid positions to camera, demo and cursor rows. Picks
 * are reported through resultListener as fragment results on the activity's fragment manager, and
 * the query cursor is closed when the view is destroyed.
 */
package com.valtelin.client.component.fragment;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.common.util.concurrent.ListenableFuture;

import app.camera.GalleryScrollListener;
import app.camera.PickedItemClickListener;

import app.camera2.DispatchRunnable2;
import callbacks.FaceCursorCallback;

import app.profile.listeners.PreferenceClickListener;
import app.profile.listeners.EditActionListener;
import app.profile.listeners.ThemeAppClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import databinding.MediaPickBinding;

import util.DensityUtil;
import itembinding.CameraFragmentState;
import decoration.GridSpacingDecoration;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import viewmodel.FragmentViewModelLookup;

/**
 * Extends Fragment and receives media permission outcomes through
 * EasyPermissions.PermissionCallbacks, which route the view into either the grid or the permission
 * prompt.
 */
@SuppressWarnings("unused")
public
class MediaPickFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Whether show camera button in the grid view.
     */
    static final String KEY_SHOW_CAMERA_BUTTON = "KEY_SHOW_CAMERA_BUTTON";

    /**
     * The key for the bundle containing the picked uri result.
     * The value type of the key is {@link Uri}.
     */
    public static final String RESULT_KEY_URI = "RESULT_KEY_URI";

    /**
     * The key for the bundle containing the picked size result.
     * The value type of the key is Long.
     */
    public static final String RESULT_KEY_SIZE = "RESULT_KEY_SIZE";

    /**
     * Request keys under which resultListener publishes a picked image or video via
     * setFragmentResult; a listener must register for the matching key on the activity's fragment
     * manager.
     */
    static final String RESULT_IMAGE = "CFPickFragment.RESULT_IMAGE";
    static final String RESULT_VIDEO = "CFPickFragment.RESULT_VIDEO";

    /**
     * The index of the media type for the fragment to query.
     */
    static final String KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE";
    /**
     * Saved-state key for a Parcelable array; only the Uri entries are copied into demoImages in
     * onCreate.
     */
    static final String KEY_DEMO_IMAGES = "KEY_DEMO_IMAGES";

    /**
     * Saved-state key for the grid's column count, read with a default of 3 by both initView and
     * PickAdapter.
     */
    public static final String KEY_COLUMNS = "KEY_COLUMNS";

    /**
     * Saved-state key that, when true, makes initView wrap the MediaStore cursor in a FaceCursor.
     */
    public static final String KEY_WITH_FACE_ONLY = "KEY_WITH_FACE_ONLY";

    /**
     * Leading positions reserved before the camera cell; with 0 the camera cell, if shown, sits at
     * position 0.
     */
    public static final int DEFAULT_OFFSET = 0;

    private static final String TAG = "CFPickFragment";
    /**
     * Request code passed to EasyPermissions and echoed back to onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int PERMISSION_REQUEST = 101;

    /**
     * Media without duration means it is a image.
     */
    public static class MediaItem {
        /**
         * Size in bytes as read from the MediaStore SIZE column.
         */
        public final long size;
        public final Uri uri;

        public MediaItem(long size, Uri uri) {
            this.size = size;
            this.uri = uri;
        }
    }

    public static final class VideoItem extends MediaItem {

        /**
         * The -1 initializer is always replaced by the constructor's argument.
         */
        public long duration = -1;

        public VideoItem(long size, Uri uri, long duration) {
            super(size, uri);
            this.duration = duration;
        }
    }

    public static final class ImageItem extends MediaItem {
        public ImageItem(long size, Uri uri) {
            super(size, uri);
        }
    }

    /**
     * Holds the SavedStateHandle from which every setting of this fragment is read with a fallback
     * default.
     */
    public static final class PickViewModel extends ViewModel {
        public final SavedStateHandle savedState;

        public PickViewModel(SavedStateHandle savedStateHandle) {
            savedState = savedStateHandle;
        }
    }

    public PickViewModel viewModel;

    /**
     * Callbacks used to hand a picked item back; the fragment's own implementation is
     * resultListener.
     */
    public interface PickResultListener {

        void onVideoPicked(VideoItem video);

        void onImagePicked(ImageItem video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtains the view model through FragmentViewModelLookup, passing this fragment's
        // arguments.
        viewModel = FragmentViewModelLookup.of(this, getArguments(), 0).get(PickViewModel.class);
        // The saved value is the index of the media type.
        mediaType = new int[]{MEDIA_TYPE_VIDEO, MEDIA_TYPE_IMAGE}
             // The stored value is an index into this array, not a media type: 0 selects
             // MEDIA_TYPE_VIDEO and 1 (the default) selects MEDIA_TYPE_IMAGE, matching
             // onSaveInstanceState, which stores mediaType - 1.
             [viewModel.savedState.<Integer>getLiveData(KEY_MEDIA_TYPE, 1).getValue()];

        // Defaults to an empty array, so no demo cells appear unless the key was supplied.
        Parcelable[] demoImages = viewModel.savedState.<Parcelable[]>getLiveData(KEY_DEMO_IMAGES, new Parcelable[0]).getValue();

        if (demoImages != null) {
            for (Parcelable p : demoImages) {
                // Skips any non-Uri Parcelable, so getDemoImagesCount counts only Uri entries.
                if (p instanceof Uri) {
                    this.demoImages.add((Uri) p);
                }
            }
        }
    }


    /**
     * Holder for a single thumbnail cell; the subclasses add the duration label, demo label or
     * camera binding.
     */
    public static class ThumbViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.cf_item_image);
        }
    }

    /**
     * Holder for demo-image cells, whose duration text view carries the demo label instead.
     */
    public static final class LabelViewHolder extends ThumbViewHolder {

        public final TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.cf_item_duration);
            View vg = itemView.findViewById(R.id.cf_item_video_group);
        }
    }

    /**
     * Holder used for every cursor row, images as well as videos; videoGroup is shown only in
     * video mode.
     */
    public static final class VideoViewHolder extends ThumbViewHolder {

        public final TextView durationView;
        public final View videoGroup;

        public VideoViewHolder(View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.cf_item_duration);
            videoGroup = itemView.findViewById(R.id.cf_item_video_group);
        }
    }

    /**
     * Inner (non-static) class so the camera cell can reach its enclosing fragment through the
     * fragment field.
     */
    public final class CameraViewHolder extends ThumbViewHolder {

        public final CameraFragmentState cameraBinding;
        public final MediaPickFragment fragment = MediaPickFragment.this;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraBinding = CameraFragmentState.bind(itemView);
        }
    }


    /**
     * View binding set in onCreateView; initView and onPermissionsDenied read the permission
     * layout and grid from it.
     */
    public MediaPickBinding cfPickBinding;
    public RecyclerView recyclerView;
    /**
     * Non-null only when face filtering is on; onDestroyView and onDetach close it in place of the
     * adapter's cursor.
     */
    public FaceCursor faceCursor;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "oncreateView");

        // Views are inflated here, before the permission result, so initView and
        // onPermissionsDenied always have a binding to work on.
        cfPickBinding = MediaPickBinding.inflate(inflater, container);


        recyclerView = (RecyclerView) cfPickBinding.recyclerView;

        // The grid is filled only once the permission outcome arrives in onPermissionsGranted or
        // onPermissionsDenied.
        requestMediaPermission();

        return (FrameLayout) cfPickBinding.root;
    }

    void initView() {
        // Hides the permission prompt that onPermissionsDenied may have shown earlier.
        RelativeLayout vg = (RelativeLayout) cfPickBinding.permissionLayout;
        vg.setVisibility(View.GONE);
        // Stops when the fragment is not attached, since the grid setup below needs a context and
        // the saved state.
        if (!attached) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }

        RecyclerView.LayoutManager layoutManager;

        // The same column count feeds the grid manager, the spacing decoration and the adapter's
        // cell height, so they stay consistent.
        int columnCount = viewModel.savedState.<Integer>getLiveData(KEY_COLUMNS, 3).getValue();
        {
            GridLayoutManager manager = new GridLayoutManager(context, columnCount);
            recyclerView.setLayoutManager(manager);
            layoutManager = manager;
        }

        RecyclerView.ItemDecoration spItemDecoration = new GridSpacingDecoration(context, columnCount);
        recyclerView.addItemDecoration(spItemDecoration);

        Cursor temp;

        Uri query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection;
        String selection = null;
        String[] selectionArgs = null;

        // Image mode keeps the images URI with no filter; video mode switches to the videos URI
        // and filters rows.
        if (mediaType == MEDIA_TYPE_VIDEO) {
            query = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            // Only query non-zero length videos.
            selection = MediaStore.Video.Media.DURATION + " > ?";
            // Bound to the '?' in the selection, so only rows with DURATION > 0 are returned.
            selectionArgs = new String[]{"0"};
        }


        if (mediaType == MEDIA_TYPE_VIDEO) {
            projection = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DURATION,
            };
        } else {
            projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATE_ADDED
            };
        }

        boolean selectFace = viewModel.savedState.<Boolean>getLiveData(KEY_WITH_FACE_ONLY, false).getValue();

        // Newest media first, ordered by DATE_ADDED descending.
        Cursor cursor = context.getContentResolver().query(query, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " desc");

        // In face mode a second, identical query is handed to FaceCursor together with the first,
        // and the grid is fed by FaceCursor instead.
        if (selectFace) {
            temp = context.getContentResolver().query(query, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " desc");

            faceCursor = new FaceCursor(context, cursor, temp);
            faceCursor.start();

            faceCursor.listener = new FaceCursorCallback(3, this);
            // The scroll listener gets the grid manager; the cast holds because the manager is
            // always the GridLayoutManager created above.
            recyclerView.addOnScrollListener(new GalleryScrollListener(this, (GridLayoutManager) layoutManager));

            // From here the adapter reads rows from the FaceCursor rather than the plain
            // MediaStore cursor.
            cursor = faceCursor;
        }

        // Camera items are never kept in the recycled view pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(VIEW_TYPE_CAMERA, 0);

        // The adapter reads its column indexes once in its constructor from whichever cursor is
        // passed here.
        PickAdapter adapter = new PickAdapter(context, cursor);
        recyclerView.setAdapter(adapter);

        Log.d(TAG, "initview over");
    }

    /**
     * Set in onAttach and cleared in onDetach; initView returns early while it is false.
     */
    public boolean attached = false;


    public int getDemoImagesCount() {
        return demoImages.size();
    }

    /**
     * Returns 1 or 0 so it can be added directly to position counts; a missing or null saved value
     * counts as 0.
     */
    public int getCameraButtonCount() {
        Boolean showCamera = viewModel.savedState.<Boolean>getLiveData(KEY_SHOW_CAMERA_BUTTON, false).getValue();
        return showCamera != null && showCamera ? 1 : 0;
    }

    /**
     * Lays cells out in three bands: camera cell (0 or 1), then demo images, then one cell per
     * cursor row. Example with the camera shown, 2 demo images and 10 rows: 13 items, position 0
     * camera, 1-2 demo, 3-12 cursor rows 0-9.
     */
    public final class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Durations are formatted as times of day in GMT+0, so a millisecond count prints as
         * elapsed time.
         */
        public final SimpleDateFormat longFormat = new SimpleDateFormat("HH:mm:ss");
        public final SimpleDateFormat shortFormat = new SimpleDateFormat("mm:ss");

        public final Cursor cursor;
        public final MediaPickFragment fragment = MediaPickFragment.this;
        public int idColumn;
        public int sizeColumn;
        public int orientationColumn;
        public int durationColumn;
        public final LayoutInflater inflater;
        public final int itemHeight;

        public PickAdapter(Context context, Cursor cursor) {
            longFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            shortFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            this.cursor = cursor;

            // Only the columns that the chosen media type's projection requested are looked up;
            // the others keep their default of 0.
            if (mediaType == MEDIA_TYPE_IMAGE) {
                idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            } else if (mediaType == MEDIA_TYPE_VIDEO) {
                idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                durationColumn = cursor.getColumnIndex(MediaStore.Images.Media.DURATION);
                sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            }

            inflater = LayoutInflater.from(context);

            int columnCount = viewModel.savedState.<Integer>getLiveData(KEY_COLUMNS, 3).getValue();
            // Cells are as tall as one column is wide, e.g. a 1080 px screen with 3 columns gives
            // 360 px.
            itemHeight = DensityUtil.getScreenWidth(context) / columnCount;
        }


        @Override
        public int getItemCount() {
            // Sum of the three bands; DEFAULT_OFFSET adds nothing while it is 0.
            return cursor.getCount() + DEFAULT_OFFSET + getCameraButtonCount() + getDemoImagesCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Shifts the position past the reserved offset, then positions below the camera count
            // are the camera cell.
            if ((position -= DEFAULT_OFFSET) < getCameraButtonCount()) {
                return VIEW_TYPE_CAMERA;
            }

            // The next getDemoImagesCount positions after the camera cell are demo images;
            // everything after them is a cursor row.
            if (position < getCameraButtonCount() + getDemoImagesCount()) {
                Log.d(TAG, "VIEW_TYPE_DEMO_IMAGE pos:" + position + " getDemoImagesCount " + getDemoImagesCount());
                return VIEW_TYPE_DEMO_IMAGE;
            }

            return VIEW_TYPE_IMAGE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Context context = getContext();
            if (context == null) {
                Log.e(TAG, "context is null");
                return;
            }

            // Every holder gets the fixed square height computed in the constructor, whatever the
            // layout declares.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = itemHeight;

            if (holder instanceof VideoViewHolder) {
                VideoViewHolder vh = (VideoViewHolder) holder;
                // Converts the grid position to a cursor row by removing the camera and demo
                // bands, e.g. position 3 with a camera and 2 demos reads row 0.
                position -= DEFAULT_OFFSET + getCameraButtonCount() + getDemoImagesCount();
                cursor.moveToPosition(position);

                long uriId = cursor.getInt(idColumn);
                long size = cursor.getLong(sizeColumn);

                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                long duration = 0;
                int orientation = 0;
                // Video rows show the duration overlay and build video content URIs; image rows
                // hide it and read the orientation column.
                if (mediaType == MEDIA_TYPE_VIDEO) {
                    vh.videoGroup.setVisibility(View.VISIBLE);

                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    duration = cursor.getLong(durationColumn);

                    // Anything longer than 59 s uses hours, e.g. 75000 ms gives 00:01:15 while
                    // 45000 ms gives 00:45.
                    String str = duration > (59 * 1000) ? longFormat.format(duration) : shortFormat.format(duration);
                    vh.durationView.setText(str);
                    Log.d(TAG, "duration: " + duration + " str:" + str + " size:" + size);
                } else {
                    orientation = cursor.getInt(orientationColumn);
                    vh.videoGroup.setVisibility(View.GONE);
                }

                // Appends the row id to the collection URI, e.g. id 42 becomes the images
                // collection URI followed by /42.
                Uri contentUri = Uri.withAppendedPath(uri, Integer.toString((int) uriId));

                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    int tp = cursor.getType(i);
                }

                Glide.with(context)
                        .load(contentUri)
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .centerCrop()
                        .into(vh.imageView);

                // The click listener receives the adapter plus the row's size, content URI,
                // duration and orientation.
                PickedItemClickListener click = new PickedItemClickListener(this, size, contentUri, duration, orientation);
                vh.itemView.setOnClickListener(click);
            } else if (holder instanceof CameraViewHolder) {
                CameraViewHolder vh = (CameraViewHolder) holder;
                PreferenceClickListener buttonClick = new PreferenceClickListener(1, this);
                vh.imageView.setOnClickListener(buttonClick);

                // The camera preview is set up only when CAMERA permission is already held;
                // otherwise the cell shows just its button.
                boolean hasPermission = EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA);
                Log.d(TAG, "hasCameraPermission:" + hasPermission + ' ' + vh);

                if (hasPermission) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !isDetached()) {
                        Log.d(TAG, "setupCamera");
                        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
                        // Waits for the camera provider asynchronously and runs the setup on the
                        // main thread, where the holder's views may be touched.
                        future.addListener(new DispatchRunnable2(vh, 7, future), ContextCompat.getMainExecutor(activity));
                    }
                }
            } else if (holder instanceof LabelViewHolder) {
                LabelViewHolder vh = (LabelViewHolder) holder;
                // Removes only the offset and camera band, leaving the index into demoImages.
                position -= getCameraButtonCount() + DEFAULT_OFFSET;
                Uri uri = demoImages.get(position);

                Log.d(TAG, "uri:" + uri);

                Glide.with(context)
                        .load(uri)
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .centerCrop()
                        .into(vh.imageView);

                vh.labelView.setText(R.string.label_demo);
                vh.labelView.setVisibility(View.VISIBLE);
                ThemeAppClickListener click = new ThemeAppClickListener(this, 1, uri);
                vh.itemView.setOnClickListener(click);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            View itemView;
            // Camera cells use their own layout; demo and cursor cells share one layout and differ
            // only in holder type.
            if (viewType == VIEW_TYPE_CAMERA) {
                itemView = inflater.inflate(R.layout.cf_pick_item_camera, parent, false);
                holder = new CameraViewHolder(itemView);
            } else {
                itemView = inflater.inflate(R.layout.cf_pick_item, parent, false);
                if (viewType == VIEW_TYPE_DEMO_IMAGE) {
                    holder = new LabelViewHolder(itemView);
                } else {
                    // Both VIEW_TYPE_IMAGE rows and video rows use VideoViewHolder.
                    holder = new VideoViewHolder(itemView);
                }
            }

            return holder;
        }
    }

    /**
     * Values 1 and 2 are chosen so that mediaType - 1 equals the index used by the lookup array in
     * onCreate.
     */
    public static final int MEDIA_TYPE_VIDEO = 1;
    public static final int MEDIA_TYPE_IMAGE = 2;

    /**
     * The media type to pick to
     */
    public int mediaType = MEDIA_TYPE_IMAGE;

    /**
     * View types returned by getItemViewType and dispatched on in onCreateViewHolder;
     * VIEW_TYPE_CAMERA is also the type whose pool size is set to 0.
     */
    public static final int VIEW_TYPE_IMAGE = 0;
    public static final int VIEW_TYPE_CAMERA = 1;
    public static final int VIEW_TYPE_DEMO_IMAGE = 2;

    /**
     * Filled once in onCreate from saved state; its size is the demo band of the grid.
     */
    public final ArrayList<Uri> demoImages = new ArrayList<>();

    /**
     * Each callback packs the item into a Bundle and publishes it on the activity's fragment
     * manager, so the activity must still be attached when a pick is reported.
     */
    public final PickResultListener resultListener = new PickResultListener() {
        @Override
        public void onVideoPicked(VideoItem item) {
            Bundle result = new Bundle();
            result.putParcelable(RESULT_KEY_URI, item.uri);
            result.putLong(RESULT_KEY_SIZE, item.size);
            // Video results also carry the duration in milliseconds under this literal key.
            result.putLong("RESULT_KEY_DURATION_MS", item.duration);
            FragmentActivity activity = requireActivity();
            activity.getSupportFragmentManager().setFragmentResult(RESULT_VIDEO, result);
        }

        @Override
        public void onImagePicked(ImageItem item) {
            Uri uri = item.uri;
            Log.d(TAG, "set result " + uri);
            Bundle result = new Bundle();
            result.putParcelable(RESULT_KEY_URI, uri);
            result.putLong(RESULT_KEY_SIZE, item.size);
            FragmentActivity ac = requireActivity();
            ac.getSupportFragmentManager().setFragmentResult(RESULT_IMAGE, result);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");

        // Closes the cursor that the grid was reading: the FaceCursor in face mode, otherwise the
        // adapter's plain cursor.
        if (faceCursor != null) {
            faceCursor.close();
        } else if (recyclerView != null && recyclerView.getAdapter() instanceof PickAdapter) {
            ((PickAdapter) recyclerView.getAdapter()).cursor.close();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
        // Makes any later initView call return before touching the context.
        attached = false;

        if (faceCursor != null) {
            faceCursor.close();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Lets initView proceed once permissions are answered.
        attached = true;
    }

    /**
     * Request permission to read media storage.
     */
    public void requestMediaPermission() {
        // Below Android 13 the single storage read permission is requested; from Android 13 on the
        // media-specific one matching mediaType.
        String permission =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_EXTERNAL_STORAGE
                        : mediaType == MEDIA_TYPE_VIDEO
                        ? Manifest.permission.READ_MEDIA_VIDEO
                        : Manifest.permission.READ_MEDIA_IMAGES;
        String[] permissions = {permission};

        // The helper supplies the context from which the rationale and button strings are loaded.
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
        String rationale = helper.getContext().getString(R.string.cf_grant_to_pick_photo);
        if (rationale == null) {
            rationale = helper.getContext().getString(R.string.rationale_ask);
        }
        String positiveButton = helper.getContext().getString(android.R.string.ok);
        String negativeButton = helper.getContext().getString(android.R.string.cancel);
        // The outcome comes back through onRequestPermissionsResult and the library into
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, PERMISSION_REQUEST, permissions).setRationale(rationale)
                .setPositiveButtonText(positiveButton).setNegativeButtonText(negativeButton).setTheme(-1).build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to EasyPermissions, which dispatches to the
        // PermissionCallbacks methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The only call site of initView, so the grid is built only after the read permission is
        // granted.
        initView();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsDenied");
        // Shows the permission prompt over the grid and wires its grant button to an
        // EditActionListener bound to this fragment.
        RelativeLayout vg = (RelativeLayout) cfPickBinding.permissionLayout;
        vg.setVisibility(View.VISIBLE);
        Button btn = (Button) cfPickBinding.grantButton;
        btn.setOnClickListener(new EditActionListener(3, this));
    }

    /**
     * Saves the media type as its array index, e.g. MEDIA_TYPE_IMAGE (2) is stored as 1.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored as the index of the media type.
        outState.putInt(KEY_MEDIA_TYPE, mediaType - 1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only logs; all view setup happens in onCreateView and in initView.
        Log.d(TAG, "onViewCreated");
    }
}

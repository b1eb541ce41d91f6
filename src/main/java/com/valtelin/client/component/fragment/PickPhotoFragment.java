/*
 * Shows a grid from which the user picks one device image or video, after first asking for read
 * access to that media. Once access is granted, a RecyclerView grid is built whose positions run
 * from an optional live camera cell, through demo URIs taken from the arguments, to rows of a
 * MediaStore cursor. The adapter maps each position to one of three view types and subtracts the
 * preceding cell counts to index the demo list or the cursor; swapCursor caches cursor column
 * indexes on the fragment, and binding reads rows through them. A pick is reported by writing the
 * URI, size and, for video, duration into the PickPhotoModel saved state, then setting confirmed
 * to true. The parent fragment's postponed enter transition is started when the cell at the saved
 * click position finishes or fails loading, or when the camera cell is bound there.
 */
package com.valtelin.client.component.fragment;

import androidx.camera.core.impl.LensFacingCameraFilter;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.y_2;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;

import util.DensityUtil;

import app.camera.EmptyCursor;
import app.camera.FaceItemClickListener;
import app.camera.FaceScrollListener;
import app.camera.PhotoItemClickListener;
import app.camera.PhotoPickedClickListener;

import app.camera3.ActionRunnable;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCaseGroup;

import androidx.core.content.ContextCompat;

import decoration.GridSpacingDecoration;

import enums.EnumValues;

import com.google.common.util.concurrent.ListenableFuture;

import app.profile.listeners.FragmentClickListener;
import app.profile.listeners.FragmentDataObserver;

import itembinding.CameraFragmentState;
import itembinding.PickItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

import pickbinding.PickPhotoBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import viewmodel.FragmentViewModelLookup;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import pub.devrel.easypermissions.helper.PermissionHelper;

import picker.ui.PickPhotoModel;

import com.bumptech.glide.load.engine.GlideException;

public class PickPhotoFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Obtained from factoryPromise in onCreate; its savedState supplies the picker arguments
     * (column count, camera button, demo URIs, bucket id, click position) and receives the picked
     * result.
     */
    public PickPhotoModel viewModel;
    /**
     * Obtained from storeProducer in onCreate; its handle supplies the saved media type index
     * under KEY_MEDIA_TYPE.
     */
    public StateViewModel stateHolder;
    /**
     * Added into every position calculation; at 0 the camera cell, when enabled, sits at position
     * 0.
     */
    public static final int ZERO_OFFSET = 0;
    /**
     * Adapter position read from KEY_CLICK_POSITION each time the grid is built; null means no
     * cell waits to start the parent's entry transition.
     */
    public Integer clickPosition;
    /**
     * Set once the entry transition has been started, so the Glide listeners do not start it a
     * second time.
     */
    public boolean transitionStarted = false;
    /**
     * The one camera holder handed out by onCreateViewHolder; cleared when the grid is rebuilt so
     * a fresh one is inflated for the new adapter.
     */
    public CameraViewHolder cameraHolder;
    public PickPhotoBinding binding;
    public RecyclerView recyclerView;
    /**
     * Closed in both onDestroyView and onDetach when non-null; the adapter keeps its own cursor
     * reference.
     */
    public FaceCursor cursor;
    /**
     * Screen width divided by the column count, e.g. 1080 px over 3 columns gives 360; used as the
     * height of every cell.
     */
    public int cellSize;
    public boolean viewReady = false;
    /**
     * True between onAttach and onDetach; onPermissionsGranted builds the grid only while it is
     * true.
     */
    public boolean attached = false;

    /**
     * Column indexes into the adapter's current cursor, written by swapCursor; onBindViewHolder
     * reads rows through them, so they must be refreshed whenever the cursor changes.
     */
    public int idColumn;
    public int durationColumn;
    public int sizeColumn;
    /**
     * 2 selects image columns and the image content URI, 1 selects video ones; onCreate replaces
     * this default with the saved value.
     */
    public int mediaType = 2;
    public int orientationColumn;

    /**
     * Filled in onCreate from ARG_PARAM_DEMO_URIS; these cells come after the camera cell and
     * before the cursor rows.
     */
    public final ArrayList<Uri> demoUris = new ArrayList<>();
    /**
     * Both formats are set to GMT in onCreate so a millisecond duration prints as elapsed time,
     * e.g. 75000 gives 00:01:15 with the long form and 42000 gives 00:42 with the short one.
     */
    public final SimpleDateFormat longTimeFormat = new SimpleDateFormat("HH:mm:ss");
    public final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Writes the picked item into the view model; confirmed is set only after the URI and size are
     * stored, so whatever reacts to it can already read them.
     */
    public final PickListener resultListener = new PickListener() {
        @Override
        public void onImagePicked(ImageItem item) {
            Uri uri = item.uri;
            Log.d("CFPickFragment2", "set result " + uri);
            Bundle bundle = new Bundle();
            viewModel.saveImageUri(uri);
            viewModel.savedState.set("PickPhotoModel.KEY_SIZE", item.size);
            viewModel.confirmed.setValue(true);
        }

        @Override
        public void onVideoPicked(VideoItem item) {
            Bundle bundle = new Bundle();
            viewModel.saveImageUri(item.uri);
            viewModel.savedState.set("PickPhotoModel.KEY_SIZE", item.size);
            // Videos also carry their duration, read from the cursor's duration column.
            viewModel.savedState.set("PickPhotoModel.KEY_DURATION", item.duration);
            viewModel.confirmed.setValue(Boolean.TRUE);
        }
    };

    /**
     * Wraps the view with its own transition name, which binding sets to CF_PICK_TRANSITION_ plus
     * the position, into a one-item list and publishes it through selectedViews.
     */
    public static void addSharedElement(PickPhotoFragment fragment, View view) {
        ArrayList<Pair<View, String>> sharedPairList = new ArrayList<>();
        String transitionName = view.getTransitionName();
        Pair<View, String> view1 = new Pair<>(view, transitionName);
        sharedPairList.add(view1);
        fragment.viewModel.selectedViews.setValue(sharedPairList);
    }

    /**
     * Holds only the SavedStateHandle that supplies the media type index.
     */
    public static final class StateViewModel extends ViewModel {
        public final SavedStateHandle savedStateHandle;

        public StateViewModel(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }
    }

    public interface PickListener {
        void onImagePicked(ImageItem item);

        void onVideoPicked(VideoItem item);
    }

    /**
     * Size and URI of a picked entry, read from the MediaStore size column and the row id.
     */
    public static class MediaItem {
        public final long size;
        public final Uri uri;

        public MediaItem(long size, Uri uri) {
            this.size = size;
            this.uri = uri;
        }
    }

    public static final class ImageItem extends MediaItem {
        public ImageItem(long size, Uri uri) {
            super(size, uri);
        }
    }

    public static final class VideoItem extends MediaItem {
        /**
         * The -1 default is always replaced by the constructor argument.
         */
        public long duration = -1L;

        public VideoItem(long size, Uri uri, long duration) {
            super(size, uri);
            this.duration = duration;
        }
    }

    /**
     * Resolves both view models, restores the media type and demo URIs, and sets the duration
     * formats to GMT; this must run before onCreateView, which reads viewModel and mediaType.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ViewModelProvider storeProducer = FragmentViewModelLookup.of(this, args, 0);
        ViewModelProvider factoryPromise = FragmentViewModelLookup.of(this, args);
        FragmentViewModelLookup.Owner viewModelStore = FragmentViewModelLookup.Owner.DEFAULT;

        // Matches the KEY_VIEW_MODEL_STORE_OWNER argument against the keys of the first four Owner
        // values, keeping DEFAULT when args is null or nothing matches; the result is written to
        // the log.
        if (args != null) {
            String owner = args.getString("KEY_VIEW_MODEL_STORE_OWNER");
            FragmentViewModelLookup.Owner[] options = FragmentViewModelLookup.Owner.VALUES;
            // The fixed bound requires Owner.VALUES to hold at least four entries.
            for (int i = 0; i < 4; i++) {
                FragmentViewModelLookup.Owner option = options[i];
                if (option.key.equals(owner)) {
                    viewModelStore = option;
                    break;
                }
            }
        }

        Log.d("CFPickFragment2", "owner: " + viewModelStore);
        viewModel = factoryPromise.get(PickPhotoModel.class);
        stateHolder = storeProducer.get(StateViewModel.class);
        int[] mediaTypes = EnumValues.values(2);
        // Index defaults to 1 and selects an entry of the array from EnumValues;
        // onSaveInstanceState writes this same key.
        Integer savedIndex = (Integer) stateHolder.savedStateHandle.getLiveData("KEY_MEDIA_TYPE", 1).getValue();
        mediaType = mediaTypes[savedIndex.intValue()];
        // Entries that are not Uri instances are skipped; the empty default array yields no demo
        // cells.
        Parcelable[] demoParcelableUris =
                (Parcelable[]) viewModel.savedState.<Parcelable[]>getLiveData("PickPhotoModel.ARG_PARAM_DEMO_URIS", new Uri[0]).getValue();
        if (demoParcelableUris != null) {
            for (Parcelable uri : demoParcelableUris) {
                if (uri instanceof Uri) {
                    demoUris.add((Uri) uri);
                }
            }
        }
        longTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        shortTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CFPickFragment2", "oncreateView");
        binding = PickPhotoBinding.inflate(inflater, container);
        int columns = (Integer) viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_COLUMN_COUNT", 3).getValue();
        // Integer division, so e.g. 1080 px over 4 columns gives 270 and any remainder is dropped.
        cellSize = DensityUtil.getScreenWidth(requireContext()) / columns;
        Log.d("CFPickFragment2", "click position:" + viewModel.savedState.getLiveData("PickPhotoModel.KEY_CLICK_POSITION"));

        recyclerView = (RecyclerView) binding.recyclerView;
        requestMediaPermission();
        return (FrameLayout) binding.root;
    }

    /**
     * Returns 1 when ARG_PARAM_ENABLE_CAMERA_BUTTON is true or absent (the default is TRUE), and 0
     * when it is false or its value is null.
     */
    public final int getCameraItemCount() {
        Boolean enableCamera = (Boolean) viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_BUTTON", Boolean.TRUE).getValue();
        return enableCamera != null && enableCamera ? 1 : 0;
    }

    public final int getDemoCount() {
        return demoUris.size();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("CFPickFragment2", "onDestroyView");
        // The cursor is closed both here and in onDetach; each call checks only for null.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("CFPickFragment2", "onDetach");
        // Prevents onPermissionsGranted from building the grid after the fragment leaves its
        // activity.
        attached = false;
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * On API 33 and later asks READ_MEDIA_VIDEO when mediaType is 1 and READ_MEDIA_IMAGES
     * otherwise; earlier releases ask READ_EXTERNAL_STORAGE.
     */
    public final void requestMediaPermission() {
        int rev = Build.VERSION.SDK_INT;
        Log.d("CFPickFragment2", "android build rev " + rev);
        final String permission;
        if (rev >= Build.VERSION_CODES.TIRAMISU) {
            permission = mediaType == 1 ?
                    Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        final String[] perms = {permission};
        // request permission
        PermissionHelper<Fragment> runtimePermission = PermissionHelper.newInstance(this);
        String explain = runtimePermission.getContext().getString(R.string.cf_grant_to_pick_photo);
        if (explain == null) {
            explain = runtimePermission.getContext().getString(R.string.rationale_ask);
        }

        final String finalExplain = explain;
        String ok = runtimePermission.getContext().getString(android.R.string.ok);
        String no = runtimePermission.getContext().getString(android.R.string.cancel);
        // Request code 101 with a rationale dialog using the platform OK and Cancel labels;
        // EasyPermissions reports the outcome to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(
                        this,
                        101,
                        perms)
                        .setRationale(finalExplain)
                        .setPositiveButtonText(ok)
                        .setNegativeButtonText(no)
                        .setTheme(-1)
                .build()
        );
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        // Shows the permission tip and gives the grant button a click listener, leaving the grid
        // unbuilt.
        Log.e("CFPickFragment2", "onPermissionsDenied");
        RelativeLayout tip = (RelativeLayout) binding.permissionTip;
        tip.setVisibility(View.VISIBLE);
        ((Button) binding.grantButton).setOnClickListener(new FragmentClickListener(3, this));

    }

    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
        ((RelativeLayout) binding.permissionTip).setVisibility(View.GONE);
        if (attached) {
            Context context = getContext();
            // getContext can be null even while attached is true, so nothing is built then.
            if (context == null) {
                Log.e("CFPickFragment2", "context is null");
                return;
            }
            // Clearing cameraHolder makes onCreateViewHolder inflate a new camera cell for this
            // adapter instead of reusing one bound to an older RecyclerView.
            viewReady = false;
            cameraHolder = null;
            int columns = (Integer) viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_COLUMN_COUNT", 3).getValue();
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, columns);
            recyclerView.setLayoutManager(mLayoutManager);
            GridSpacingDecoration decoration = new GridSpacingDecoration(context, columns);
            recyclerView.addItemDecoration(decoration);
            // Only left and top padding grow by the decoration spacing; right and bottom stay as
            // laid out.
            recyclerView.setPadding(recyclerView.getPaddingLeft() + decoration.spacing,
                    recyclerView.getPaddingTop() + decoration.spacing,
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom());
            transitionStarted = false;
            clickPosition = (Integer) viewModel.savedState.getLiveData("PickPhotoModel.KEY_CLICK_POSITION").getValue();
            // The adapter starts on an EmptyCursor; its constructor calls swapCursor, so column
            // indexes are cached before the first bind.
            EmptyCursor emptyCursor = new EmptyCursor();
            // the camera item keeps its single holder, so none are pooled for recycling
            recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
            GridAdapter adapter = new GridAdapter(context, emptyCursor);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new FaceScrollListener(this, mLayoutManager));
            // Observes the selected bucket id, defaulting to BUCKET_ID_ALL_ALBUM, with the view
            // lifecycle as owner so the observer ends with the view.
            viewModel.savedState.getLiveData("PickPhotoModel.SELECTED_BUCKET_ID", "BUCKET_ID_ALL_ALBUM")
                    .observe(getViewLifecycleOwner(), new FragmentDataObserver(this, adapter, 3));
            Log.d("CFPickFragment2", "initview over");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding here is what lets EasyPermissions call the granted and denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the index of mediaType under the key onCreate reads back.
        outState.putInt("KEY_MEDIA_TYPE", EnumValues.ordinal(mediaType));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("CFPickFragment2", "onViewCreated");
    }

    /**
     * Glide listener for one cell that starts the parent's postponed entry transition when this
     * cell is the clicked one.
     */
    public final class PositionListener<T> implements RequestListener<T> {
        public int position = -1;

        public PositionListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            // Runs on both success and failure, so a failed load still starts the transition;
            // returning false lets Glide set the resource on the target as usual.
            if (clickPosition != null && !transitionStarted && position == clickPosition) {
                transitionStarted = true;
                requireParentFragment().startPostponedEnterTransition();
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            if (clickPosition != null && !transitionStarted && position == clickPosition) {
                transitionStarted = true;
                requireParentFragment().startPostponedEnterTransition();
            }
            return false;
        }
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final PickItemBinding binding;
        public final PickPhotoFragment fragment = PickPhotoFragment.this;

        public MediaViewHolder(PickItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Grid adapter over the camera cell, demo URIs and the current cursor, in that order.
     */
    public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Cursor cursor;
        public final LayoutInflater inflater;

        public GridAdapter(Context context, EmptyCursor cursor) {
            this.inflater = LayoutInflater.from(context);
            swapCursor(cursor);
        }

        /**
         * Caches column indexes into the fragment fields; for a mediaType other than 1 or 2
         * neither branch runs and the previous indexes remain.
         */
        public final void swapCursor(Cursor cursor) {
            this.cursor = cursor;
            if (mediaType == 2) {
                idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                sizeColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);
                orientationColumn =
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
            } else if (mediaType == 1) {
                idColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                sizeColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);
            }
        }

        // 1: camera item, 2: demo item, 0: media item
        @Override
        public int getItemViewType(int position) {
            // With the camera enabled and two demo URIs, position 0 gives type 1, positions 1 and
            // 2 give type 2, and position 3 onward gives type 0.
            if (position < ZERO_OFFSET + getCameraItemCount()) return 1;
            if (position < ZERO_OFFSET + getCameraItemCount() + getDemoCount()) return 2;
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The camera cell is inflated once and the same holder is returned on later requests;
            // the pool setting in onPermissionsGranted keeps none recycled.
            if (viewType == 1) {
                if (cameraHolder == null) {
                    View inflate;
                    inflate = inflater.inflate(R.layout.cf_pick_item_camera, parent, false);
                    CameraFragmentState cameraItemBinding = CameraFragmentState.bind(inflate);
                    cameraHolder = new CameraViewHolder(cameraItemBinding);
                }
                return cameraHolder;
            }
            PickItemBinding binding = PickItemBinding.inflate(inflater, parent);
            if (viewType == 2) return new DemoViewHolder(binding);
            return new MediaViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            // requireContext throws IllegalStateException when the fragment has no context, so
            // binding stops before touching any view.
            requireContext();
            holder.itemView.getLayoutParams().height = cellSize;
            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaHolder = (MediaViewHolder) holder;

                // Removes the camera and demo cells, e.g. camera on and two demos turns position 5
                // into cursor row 2.
                int video_pos = position - ZERO_OFFSET
                        - getCameraItemCount()
                        - getDemoCount();

                Cursor cursor = this.cursor;
                Uri fileUri;
                long duration = 0;
                long fileSize;
                int orientation = 0;
                PickItemBinding binding = mediaHolder.binding;
                // The same name pattern addSharedElement reads, tying the thumbnail to its
                // position for the shared transition.
                binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + position);
                cursor.moveToPosition(video_pos);
                int id = cursor.getInt(idColumn);
                long sizeId = cursor.getLong(sizeColumn);
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if (mediaType == 1) {
                    binding.videoBadge.setVisibility(View.VISIBLE);
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    duration = cursor.getLong(durationColumn);
                    // Durations above 59000 ms use the format with hours, e.g. 3725000 gives
                    // 01:02:05; shorter ones give minutes and seconds.
                    String timeSpan = duration > 59000L ? longTimeFormat.format(duration) : shortTimeFormat.format(duration);
                    binding.label.setText(timeSpan);
                    Log.d("CFPickFragment2", "duration: " + duration + " str:" + timeSpan + " size:" + sizeId);
                } else {
                    // Images read their orientation column; durationColumn is never used for them
                    // and duration stays 0.
                    orientation = cursor.getInt(orientationColumn);
                    binding.videoBadge.setVisibility(View.GONE);
                }

                fileSize = sizeId;
                // The row id appended to the images or video content URI, e.g. id 42 becomes
                // .../media/42.
                fileUri = Uri.withAppendedPath(contentUri, Integer.toString(id));

                Context context = requireContext();
                // Loads the thumbnail with a gallery placeholder and center crop; the
                // PositionListener ties this cell's load to the transition start.
                final com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.get(context).getRequestManagerRetriever()
                        .get(context)
                        .load(fileUri)
                        .placeholder(android.R.drawable.ic_menu_gallery);
                ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop()).listener(new PositionListener<>(position)).into(binding.thumbnail);
                // The click listener receives all values read from the row, so a pick does not
                // re-read the cursor.
                PhotoPickedClickListener listener =
                        new PhotoPickedClickListener(mediaHolder, position, fileSize, fileUri, duration, orientation);
                binding.root.setOnClickListener(listener);
            } else if (holder instanceof CameraViewHolder) {
                CameraViewHolder cameraHolder1 = (CameraViewHolder) holder;

                Context context = requireContext();
                boolean hasCameraPermission = EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);

                Log.d("CFPickFragment2", "hasCameraPermission:" + hasCameraPermission + " " + cameraHolder1);
                // Starts the camera only with camera permission and not yet started;
                // ActionRunnable runs on the main executor once the provider future completes.
                if (hasCameraPermission && !cameraHolder1.cameraStarted) {
                    FragmentActivity fragmentActivity = getActivity();
                    // Skipped when there is no activity or the fragment is detached, since the
                    // provider is requested from the activity.
                    if (fragmentActivity != null && !isDetached()) {
                        Log.d("CFPickFragment2", "setupCamera " + cameraHolder1.cameraStarted + " this:" + cameraHolder1);
                        ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(fragmentActivity);
                        cameraProviderFuture.addListener(new ActionRunnable(cameraHolder1, 5, cameraProviderFuture),
                                ContextCompat.getMainExecutor(fragmentActivity));
                    }
                }

                CameraFragmentState binding = cameraHolder1.binding;
                ImageView previewImage = (ImageView) binding.previewImage;
                previewImage.setTransitionName("CF_PICK_TRANSITION_" + position);
                // At the clicked position the camera cell shows the stored preview bitmap and
                // starts the transition at once instead of waiting for a Glide load.
                if (clickPosition != null && clickPosition == position) {
                    Bitmap bitmap = viewModel.previewBitmap.getValue();
                    ImageView imageView = (ImageView) binding.previewImage;
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    transitionStarted = true;
                    requireParentFragment().startPostponedEnterTransition();
                }
                FaceItemClickListener listener = new FaceItemClickListener(cameraHolder1, position, previewImage);
                cameraHolder1.itemView.setOnClickListener(listener);
            } else if (holder instanceof DemoViewHolder) {
                DemoViewHolder demoHolder = (DemoViewHolder) holder;

                // Only the camera cell precedes demos, e.g. with the camera on, position 1 maps to
                // demoUris index 0.
                int video_pos =
                        position - ZERO_OFFSET - getCameraItemCount();
                PickItemBinding binding = demoHolder.binding;
                binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + position);

                Uri fileUri = demoUris.get(video_pos);

                Context context = requireContext();
                com.bumptech.glide.RequestBuilder request =
                        (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.get(context).getRequestManagerRetriever().get(context)
                                .load(fileUri).placeholder(android.R.drawable.ic_menu_gallery)).centerCrop();
                request.listener(new PositionListener<>(position)).into(binding.thumbnail);

                // Demo cells always show the demo label; media cells set the label only for video
                // durations.
                binding.label.setText(R.string.label_demo);
                binding.label.setVisibility(View.VISIBLE);

                PhotoItemClickListener listener = new PhotoItemClickListener(demoHolder, position, fileUri);
                binding.root.setOnClickListener(listener);
            }
        }

        @Override
        public int getItemCount() {
            // Cursor rows plus the camera and demo cells, matching the offsets used in
            // getItemViewType and onBindViewHolder.
            return ZERO_OFFSET + cursor.getCount() + getCameraItemCount() + getDemoCount();
        }
    }

    /**
     * Holder for the live camera cell; cameraStarted keeps binding from starting the camera twice.
     */
    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public boolean cameraStarted = false;
        public final CameraFragmentState binding;
        public final PickPhotoFragment fragment = PickPhotoFragment.this;

        public CameraViewHolder(CameraFragmentState cameraItemBinding) {
            super((ConstraintLayout) cameraItemBinding.root);
            binding = cameraItemBinding;
            PreviewView previewView = (PreviewView) binding.previewView;
            // COMPATIBLE makes PreviewView draw through a TextureView.
            previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
            PreviewView.ScaleType type = previewView.getScaleType();
            Log.d("CFPickFragment2", "scaletype:" + type);
        }

        /**
         * Selects the camera by lens facing, unbinds every use case from the provider, then binds
         * the group to the view lifecycle, so the camera stops when the fragment's view is
         * destroyed.
         */
        public final void bindCamera(androidx.camera.lifecycle.ProcessCameraProvider cameraProvider, int cameraFacing, UseCaseGroup imageCapture) {
            LinkedHashSet<CameraFilter> cameraSelectors = new LinkedHashSet<>();
            y_2.n("The specified lens facing is invalid.", cameraFacing != -1);
            CameraFilter lensFacingFilter = new LensFacingCameraFilter(cameraFacing);
            cameraSelectors.add(lensFacingFilter);
            CameraSelector cameraSelector = new CameraSelector(cameraSelectors);
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(PickPhotoFragment.this.getViewLifecycleOwner(), cameraSelector, imageCapture);
        }

    }

    /**
     * Holder for a demo cell, laid out like a media cell but bound from demoUris.
     */
    public final class DemoViewHolder extends RecyclerView.ViewHolder {
        public final PickItemBinding binding;
        public final PickPhotoFragment fragment = PickPhotoFragment.this;

        public DemoViewHolder(PickItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}

package com.valtelin.client.component.fragment;

import lens.LensFacingSelector;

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
import androidx.fragment.app.m_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;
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
import app.camera3.CameraFilter;
import app.camera3.CameraSelector;
import app.camera3.ImageCaptureConfig;

import compat.ExecutorCompat;

import decoration.GridSpacingDecoration;

import enums.EnumValues;

import future.ResultFuture;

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

import request.LoadListener;

import viewmodel.FragmentViewModelLookup;

import permissions.PermissionManager;
import permissions.PermissionRequest;

import permissionhelper.FragmentPermissionHelper;

import picker.ui.PickPhotoModel;

import engine.LoadException;

public class PickPhotoFragment extends m_2 implements PermissionManager.PermissionCallbacks {
    public PickPhotoModel viewModel;
    public StateViewModel stateHolder;
    public static final int ZERO_OFFSET = 0;
    public Integer clickPosition;
    public boolean transitionStarted = false;
    public CameraViewHolder cameraHolder;
    public PickPhotoBinding binding;
    public RecyclerView recyclerView;
    public FaceCursor cursor;
    public int cellSize;
    public boolean viewReady = false;
    public boolean attached = false;

    public int idColumn;
    public int durationColumn;
    public int sizeColumn;
    public int mediaType = 2;
    public int orientationColumn;

    public final ArrayList<Uri> demoUris = new ArrayList<>();
    public final SimpleDateFormat longTimeFormat = new SimpleDateFormat("HH:mm:ss");
    public final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("mm:ss");
    public final PickListener resultListener = new PickListener() {
        @Override
        public void onImagePicked(ImageItem item) {
            Uri uri = item.uri;
            Log.d("CFPickFragment2", "set result " + uri);
            Bundle bundle = new Bundle();
            // The URI and size are stored before confirming so anything reacting to confirmation
            // finds them set.
            viewModel.saveImageUri(uri);
            viewModel.savedState.e("PickPhotoModel.KEY_SIZE", item.size);
            viewModel.confirm(true);
        }

        @Override
        public void onVideoPicked(VideoItem item) {
            Bundle bundle = new Bundle();
            // Videos also store their duration before confirmed is set to TRUE.
            viewModel.saveImageUri(item.uri);
            viewModel.savedState.e("PickPhotoModel.KEY_SIZE", item.size);
            viewModel.savedState.e("PickPhotoModel.KEY_DURATION", item.duration);
            viewModel.confirmed.k(Boolean.TRUE);
        }
    };

    /**
     * Publishes a single-element list that pairs the clicked view with its own transition name.
     */
    public static void addSharedElement(PickPhotoFragment fragment, View view) {
        ArrayList<Pair<View, String>> sharedPairList = new ArrayList<>();
        String transitionName = view.getTransitionName();
        Pair<View, String> view1 = new Pair<>(view, transitionName);
        sharedPairList.add(view1);
        fragment.viewModel.sharedElements.k(sharedPairList);
    }

    public static final class StateViewModel extends g0_2 {
        public final a0_2 savedStateHandle;

        public StateViewModel(a0_2 savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }
    }

    public interface PickListener {
        void onImagePicked(ImageItem item);

        void onVideoPicked(VideoItem item);
    }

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
        public long duration = -1L;

        public VideoItem(long size, Uri uri, long duration) {
            super(size, uri);
            this.duration = duration;
        }
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        Bundle args = k;
        i0_2 storeProducer = FragmentViewModelLookup.stateProvider(this, args, 0);
        i0_2 factoryPromise = FragmentViewModelLookup.provider(this, args);
        FragmentViewModelLookup.Owner viewModelStore = FragmentViewModelLookup.Owner.DEFAULT;

        if (args != null) {
            String owner = args.getString("KEY_VIEW_MODEL_STORE_OWNER");
            FragmentViewModelLookup.Owner[] options = FragmentViewModelLookup.Owner.VALUES;
            // Looks for an owner whose key matches the argument, checking the first 4 VALUES
            // entries. A missing or unknown key keeps DEFAULT.
            for (int i = 0; i < 4; i++) {
                FragmentViewModelLookup.Owner option = options[i];
                if (option.key.equals(owner)) {
                    viewModelStore = option;
                    break;
                }
            }
        }

        Log.d("CFPickFragment2", "owner: " + viewModelStore);
        viewModel = factoryPromise.a(PickPhotoModel.class);
        stateHolder = storeProducer.a(StateViewModel.class);
        int[] mediaTypes = EnumValues.values(2);
        Integer savedIndex = (Integer) stateHolder.savedStateHandle.c("KEY_MEDIA_TYPE", 1).d();
        // The saved index defaults to 1 and must be within the mediaTypes array. R saves the index
        // with EnumValues.ordinal.
        mediaType = mediaTypes[savedIndex.intValue()];
        // A missing array leaves demoUris empty; entries that are not Uri are skipped.
        Parcelable[] demoParcelableUris =
                (Parcelable[]) viewModel.savedState.c("PickPhotoModel.ARG_PARAM_DEMO_URIS", new Uri[0]).d();
        if (demoParcelableUris != null) {
            for (Parcelable uri : demoParcelableUris) {
                if (uri instanceof Uri) {
                    demoUris.add((Uri) uri);
                }
            }
        }
        // Durations are formatted as millisecond timestamps, so both formats use GMT+0. A local
        // zone would add its offset to the hours and minutes shown.
        longTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        shortTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CFPickFragment2", "oncreateView");
        binding = PickPhotoBinding.inflate(inflater, container);
        int columns = (Integer) viewModel.savedState.c("PickPhotoModel.ARG_PARAM_COLUMN_COUNT", 3).d();
        // Cells are as tall as one column is wide. For example, a 1080 px screen with 3 columns
        // gives 360 px. A column count of 0 would throw on the division.
        cellSize = DensityUtil.getScreenWidth(a0()) / columns;
        Log.d("CFPickFragment2", "click position:" + viewModel.savedState.b("PickPhotoModel.KEY_CLICK_POSITION"));

        recyclerView = (RecyclerView) binding.recyclerView;
        // The grid is built only after the permission is granted. Until then the RecyclerView has
        // no adapter.
        requestMediaPermission();
        return (FrameLayout) binding.root;
    }

    public final int getCameraItemCount() {
        Boolean enableCamera = (Boolean) viewModel.savedState.c("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_BUTTON", Boolean.TRUE).d();
        // A null flag counts as disabled; an absent one defaults to enabled.
        return enableCamera != null && enableCamera ? 1 : 0;
    }

    public final int getDemoCount() {
        return demoUris.size();
    }

    @Override
    public final void K() {
        super.K();
        Log.d("CFPickFragment2", "onDestroyView");
        // The cursor is closed here and again on detach; both places skip a null cursor.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public final void L() {
        super.L();
        Log.d("CFPickFragment2", "onDetach");
        attached = false;
        if (cursor != null) {
            cursor.close();
        }
    }

    public final void requestMediaPermission() {
        int rev = Build.VERSION.SDK_INT;
        Log.d("CFPickFragment2", "android build rev " + rev);
        final String permission;
        // From Android 13 the permission follows mediaType: 1 asks for video, any other value for
        // images. Older releases use READ_EXTERNAL_STORAGE for both.
        if (rev >= Build.VERSION_CODES.TIRAMISU) {
            permission = mediaType == 1 ?
                    Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        final String[] perms = {permission};
        // request permission
        FragmentPermissionHelper runtimePermission = new FragmentPermissionHelper(this);
        String explain = runtimePermission.getContext().getString(R.string.cf_grant_to_pick_photo);
        // Falls back to the generic rationale when the pick-photo text comes back null.
        if (explain == null) {
            explain = runtimePermission.getContext().getString(R.string.rationale_ask);
        }

        final String finalExplain = explain;
        String ok = runtimePermission.getContext().getString(android.R.string.ok);
        String no = runtimePermission.getContext().getString(android.R.string.cancel);
        PermissionManager.requestPermissions(
                new PermissionRequest(
                        runtimePermission,
                        perms,
                        101,
                        finalExplain,
                        ok,
                        no,
                        -1
                )
        );
    }

    @Override
    public final void onPermissionsDenied(List perms) {
        Log.e("CFPickFragment2", "onPermissionsDenied");
        // On denial the tip stays visible with a grant button so the request can be made again.
        RelativeLayout tip = (RelativeLayout) binding.permissionTip;
        tip.setVisibility(View.VISIBLE);
        ((Button) binding.grantButton).setOnClickListener(new FragmentClickListener(3, this));

    }

    @Override
    public final void onPermissionGranted() {
        ((RelativeLayout) binding.permissionTip).setVisibility(View.GONE);
        // The grid is only built while attached and with a context; otherwise the grant is
        // ignored.
        if (attached) {
            Context context = n();
            if (context == null) {
                Log.e("CFPickFragment2", "context is null");
                return;
            }
            // Clears the previous camera holder so the new adapter inflates a fresh one instead of
            // reusing a holder bound to an old adapter.
            viewReady = false;
            cameraHolder = null;
            // Must use the same default column count as the cellSize calculation, or item height
            // and grid width disagree.
            int columns = (Integer) viewModel.savedState.c("PickPhotoModel.ARG_PARAM_COLUMN_COUNT", 3).d();
            GridLayoutManager mLayoutManager = new GridLayoutManager(columns);
            recyclerView.setLayoutManager(mLayoutManager);
            GridSpacingDecoration decoration = new GridSpacingDecoration(context, columns);
            recyclerView.g(decoration);
            // Only left and top are widened by decoration.spacing. Each run of this block adds
            // another decoration and another spacing of padding.
            recyclerView.setPadding(recyclerView.getPaddingLeft() + decoration.spacing,
                    recyclerView.getPaddingTop() + decoration.spacing,
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom());
            transitionStarted = false;
            // Reloads the saved click position so the matching item can resume the transition when
            // it binds. transitionStarted is reset just above so that can happen again.
            clickPosition = (Integer) viewModel.savedState.b("PickPhotoModel.KEY_CLICK_POSITION").d();
            EmptyCursor emptyCursor = new EmptyCursor();
            // the camera item keeps its single holder, so none are pooled for recycling
            recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
            // Starts on an EmptyCursor so swapCursor and getItemCount never see a null cursor. The
            // real rows arrive later through the selected-bucket observer.
            GridAdapter adapter = new GridAdapter(context, emptyCursor);
            recyclerView.setAdapter(adapter);
            recyclerView.h(new FaceScrollListener(this, mLayoutManager));
            viewModel.savedState.c("PickPhotoModel.SELECTED_BUCKET_ID", "BUCKET_ID_ALL_ALBUM")
                    .e(w(), new FragmentDataObserver(this, adapter, 3));
            Log.d("CFPickFragment2", "initview over");
        }
    }

    @Override
    public final void P(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void R(Bundle outState) {
        outState.putInt("KEY_MEDIA_TYPE", EnumValues.ordinal(mediaType));
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        attached = true;
    }

    @Override
    public final void U(Bundle savedInstanceState, View view) {
        Log.d("CFPickFragment2", "onViewCreated");
    }

    /**
     * Watches the thumbnail load for one position so the transition can resume once the clicked
     * item's image is ready.
     */
    public final class PositionListener<T> implements LoadListener<T> {
        public int position = -1;

        public PositionListener(int position) {
            this.position = position;
        }

        @Override
        public void onResourceReady(T resource) {
            // Success and failure both count, so a failed thumbnail still reaches A.j0().
            // transitionStarted makes that happen at most once per click position.
            if (clickPosition != null && !transitionStarted && position == clickPosition) {
                transitionStarted = true;
                A.j0();
            }

        }

        @Override
        public void onLoadFailed(LoadException e) {
            if (clickPosition != null && !transitionStarted && position == clickPosition) {
                transitionStarted = true;
                A.j0();
            }

        }
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final PickItemBinding binding;

        public MediaViewHolder(PickItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Adapter for the picker grid. It owns the media cursor and maps each position to a camera,
     * demo or media item.
     */
    public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Cursor cursor;
        public final LayoutInflater inflater;

        public GridAdapter(Context context, EmptyCursor cursor) {
            this.inflater = LayoutInflater.from(context);
            swapCursor(cursor);
        }

        /**
         * Column indices live on the fragment and depend on mediaType: 2 reads image columns, 1
         * reads video columns, and any other value leaves the old indices. Orientation is read
         * only for images and duration only for videos, matching the bind branches.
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
            // Positions run in three blocks: camera item(s) first, then demo items, then cursor
            // rows. With the camera on and 2 demos, position 0 is the camera, 1–2 are demos and 3
            // onward are media. Changing this order means changing every offset below.
            if (position < ZERO_OFFSET + getCameraItemCount()) return 1;
            if (position < ZERO_OFFSET + getCameraItemCount() + getDemoCount()) return 2;
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Only one camera holder ever exists per adapter; every request for view type 1
                // returns it. This relies on the pool keeping no type-1 views and on cameraHolder
                // being reset to null before a new adapter is built.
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
            a0();
            // Height is reset on every bind because holders are recycled across positions.
            holder.itemView.getLayoutParams().height = cellSize;
            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaHolder = (MediaViewHolder) holder;

                // Cursor row is the position minus the camera and demo blocks. With the camera on
                // and 2 demos, position 5 reads cursor row 2.
                int video_pos = position - ZERO_OFFSET
                        - getCameraItemCount()
                        - getDemoCount();

                Cursor cursor = this.cursor;
                Uri fileUri;
                long duration = 0;
                long fileSize;
                int orientation = 0;
                PickItemBinding binding = mediaHolder.binding;
                // Transition names are "CF_PICK_TRANSITION_" plus the adapter position, so
                // position 4 gets "CF_PICK_TRANSITION_4". addSharedElement pairs a view with this
                // name, so both must keep the same scheme.
                binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + position);
                cursor.moveToPosition(video_pos);
                int id = cursor.getInt(idColumn);
                long sizeId = cursor.getLong(sizeColumn);
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if (mediaType == 1) {
                    binding.videoBadge.setVisibility(View.VISIBLE);
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    duration = cursor.getLong(durationColumn);
                    // Durations above 59000 ms use HH:mm:ss, others mm:ss. For example, 75000 ms
                    // shows "00:01:15" and 45000 ms shows "00:45".
                    String timeSpan = duration > 59000L ? longTimeFormat.format(duration) : shortTimeFormat.format(duration);
                    binding.label.setText(timeSpan);
                    Log.d("CFPickFragment2", "duration: " + duration + " str:" + timeSpan + " size:" + sizeId);
                } else {
                    orientation = cursor.getInt(orientationColumn);
                    binding.videoBadge.setVisibility(View.GONE);
                }

                fileSize = sizeId;
                fileUri = Uri.withAppendedPath(contentUri, Integer.toString(id));

                Context context = a0();
                final com.bumptech.glide.k_2 requestBuilder = (com.bumptech.glide.k_2) com.bumptech.glide.c_2.c(context)
                        .f(context)
                        .s(fileUri)
                        .s(android.R.drawable.ic_menu_gallery);
                ((com.bumptech.glide.k_2) requestBuilder.i()).Q(new PositionListener<>(position)).P(binding.thumbnail);
                PhotoPickedClickListener listener =
                        new PhotoPickedClickListener(mediaHolder, position, fileSize, fileUri, duration, orientation);
                binding.root.setOnClickListener(listener);
            } else if (holder instanceof CameraViewHolder) {
                CameraViewHolder cameraHolder1 = (CameraViewHolder) holder;

                Context context = a0();
                boolean hasCameraPermission = PermissionManager.hasPermissions(context, Manifest.permission.CAMERA);

                Log.d("CFPickFragment2", "hasCameraPermission:" + hasCameraPermission + " " + cameraHolder1);
                // cameraStarted keeps the camera from being set up again on every rebind of the
                // single camera holder. The provider listener runs on the main executor.
                if (hasCameraPermission && !cameraHolder1.cameraStarted) {
                    q_2 fragmentActivity = l();
                    if (fragmentActivity != null && !F) {
                        Log.d("CFPickFragment2", "setupCamera " + cameraHolder1.cameraStarted + " this:" + cameraHolder1);
                        ResultFuture cameraProviderFuture = androidx.camera.lifecycle.e_2.b(fragmentActivity);
                        cameraProviderFuture.addListener(new ActionRunnable(cameraHolder1, 5, cameraProviderFuture),
                                ExecutorCompat.getMainExecutor(fragmentActivity));
                    }
                }

                CameraFragmentState binding = cameraHolder1.binding;
                ImageView previewImage = (ImageView) binding.previewImage;
                previewImage.setTransitionName("CF_PICK_TRANSITION_" + position);
                // When returning to the camera item that was clicked, it shows the stored preview
                // bitmap. It then marks the transition started here, since no image load will call
                // PositionListener for it.
                if (clickPosition != null && clickPosition == position) {
                    Bitmap bitmap = viewModel.previewBitmap.d();
                    ImageView imageView = (ImageView) binding.previewImage;
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    transitionStarted = true;
                    A.j0();
                }
                FaceItemClickListener listener = new FaceItemClickListener(cameraHolder1, position, previewImage);
                cameraHolder1.itemView.setOnClickListener(listener);
            } else if (holder instanceof DemoViewHolder) {
                DemoViewHolder demoHolder = (DemoViewHolder) holder;

                // Demo index skips only the camera block. With the camera on, position 1 is
                // demoUris[0].
                int video_pos =
                        position - ZERO_OFFSET - getCameraItemCount();
                PickItemBinding binding = demoHolder.binding;
                binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + position);

                Uri fileUri = demoUris.get(video_pos);

                Context context = a0();
                com.bumptech.glide.k_2 request =
                        (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.c_2.c(context).f(context)
                                .s(fileUri).s(android.R.drawable.ic_menu_gallery)).c();
                request.Q(new PositionListener<>(position)).P(binding.thumbnail);

                binding.label.setText(R.string.label_demo);
                binding.label.setVisibility(View.VISIBLE);

                PhotoItemClickListener listener = new PhotoItemClickListener(demoHolder, position, fileUri);
                binding.root.setOnClickListener(listener);
            }
        }

        @Override
        public int getItemCount() {
            // Total is cursor rows plus the camera and demo blocks. For example, 10 rows, camera
            // on and 2 demos give 13 items.
            return ZERO_OFFSET + cursor.getCount() + getCameraItemCount() + getDemoCount();
        }
    }

    /**
     * Holds the camera preview item; cameraStarted records whether the camera was already set up
     * for it.
     */
    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public boolean cameraStarted = false;
        public final CameraFragmentState binding;

        public CameraViewHolder(CameraFragmentState cameraItemBinding) {
            super((ConstraintLayout) cameraItemBinding.root);
            binding = cameraItemBinding;
            PreviewView previewView = (PreviewView) binding.previewView;
            // COMPATIBLE renders the preview through a TextureView, which moves and animates with
            // the rest of the item view.
            previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
            PreviewView.ScaleType type = previewView.getScaleType();
            Log.d("CFPickFragment2", "scaletype:" + type);
        }

        public final void bindCamera(androidx.camera.lifecycle.e_2 cameraProvider, int cameraFacing, ImageCaptureConfig imageCapture) {
            LinkedHashSet<CameraFilter> cameraSelectors = new LinkedHashSet<>();
            // A cameraFacing of -1 is rejected with this message before any filter is built.
            y_2.n("The specified lens facing is invalid.", cameraFacing != -1);
            CameraFilter lensFacingFilter = new LensFacingSelector(cameraFacing);
            cameraSelectors.add(lensFacingFilter);
            CameraSelector cameraSelector = new CameraSelector(cameraSelectors);
            cameraProvider.d();
            cameraProvider.a(PickPhotoFragment.this.w(), cameraSelector, imageCapture);
        }

    }

    public final class DemoViewHolder extends RecyclerView.ViewHolder {
        public final PickItemBinding binding;

        public DemoViewHolder(PickItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
